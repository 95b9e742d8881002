/*
 * Shows a list of DialogModel items from the launching intent as a swipeable card stack, with the
 * chosen category as the header. Declaration reads the extras and sets the header; Initialisation
 * then gives the list to SwipeStackAdapter and registers the activity as the stack's listener.
 * Swipes in either direction need no handling, and once every card is swiped the stack is reset so
 * the cards start over.
 */
package com.ValviBex.Govinda.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ValviBex.Govinda.Adapter.SwipeStackAdapter;
import com.ValviBex.Govinda.Application.BaseActivity;
import com.ValviBex.Govinda.CustomClass.SwipeStack.SwipeStack;
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.GetterSetter.DialogModel;
import com.ValviBex.Govinda.R;

import java.util.ArrayList;

public class SwipeStackActivity extends BaseActivity implements SwipeStack.SwipeStackListener
{

    @Bind(R.id.swipeStack)
    SwipeStack cardStack;
    @Bind(R.id.tv_header_name)
    TextView headerName;
    @Bind(R.id.iv_search)
    ImageView searchIcon;

    SwipeStackAdapter swipeStackAdapter;
    ArrayList<DialogModel> dialogModels;
    String selectedCategory = "";
    int selectedPosition = 0;
    MySQLiteHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_stack);
        ButterKnife.bind(this);
        Declaration();
        Initialisation();
    }

    @OnClick(R.id.iv_back_home)
    public void SetBack()
    {
        SwipeStackActivity.this.onBackPressed();
    }

    private void Declaration()
    {
        try
        {
            // The extra is cast to the list type without a check, and any failure is only logged.
            dialogModels = (ArrayList<DialogModel>) getIntent().getExtras().get("Parcel_key_of_intent");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // getExtras() is expected to be non-null, since the activity is meant to be started with
        // these extras.
        selectedPosition = getIntent().getExtras().getInt("Selected_position");
        selectedCategory = getIntent().getExtras().getString("Selected_category");
        dbHelper = new MySQLiteHelper(SwipeStackActivity.this);
        // The search icon is hidden on this screen.
        searchIcon.setVisibility(View.GONE);
        headerName.setText(selectedCategory);
    }

    private void Initialisation()
    {
        swipeStackAdapter = new SwipeStackAdapter(SwipeStackActivity.this, dialogModels);
        cardStack.setAdapter(swipeStackAdapter);
        cardStack.setListener(SwipeStackActivity.this);
    }

    @Override
    public void onViewSwipedToLeft(int position)
    {

    }

    @Override
    public void onViewSwipedToRight(int position)
    {

    }

    /**
     * Resetting the stack when it runs out makes the cards loop from the start.
     */
    @Override
    public void onStackEmpty()
    {
        cardStack.resetStack();
    }
}
