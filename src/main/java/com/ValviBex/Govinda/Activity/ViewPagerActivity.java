/*
 * Shows a list of dialogues as swipeable pages, opening on the entry the caller picked. onCreate
 * binds the views, then Declaration reads the list, start index and category from the intent
 * extras, and then Initialisation builds the pager and its arrows. The left and right arrows step
 * one page at a time. Their visibility follows the current page, so the first page hides the left
 * arrow and the last page hides the right one. The back icon leaves the screen.
 */
package com.ValviBex.Govinda.Activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ValviBex.Govinda.Adapter.DialoguesScrollingAdapter;
import com.ValviBex.Govinda.Application.BaseActivity;
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.GetterSetter.DialogModel;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Utill;

import java.util.ArrayList;

public class ViewPagerActivity extends BaseActivity {

    @Bind(R.id.tv_header_name)
    TextView headerName;
    @Bind(R.id.iv_search)
    ImageView searchIcon;
    @Bind(R.id.iv_left_arrow)
    ImageView leftArrow;
    @Bind(R.id.iv_right_arrow)
    ImageView rightArrow;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Global initialization
     */
    DialoguesScrollingAdapter adapter;
    Utill utility;
    MySQLiteHelper dbHelper;
    ArrayList<DialogModel> dialogList;
    // From previous activity the list get
    String selectedCategory = "";
    int selectedPosition = 0;


    /**
     * Must run after the views are bound and before Initialisation, since the adapter there reads
     * dialogList, selectedCategory and selectedPosition.
     */
    private void Declaration() {
        searchIcon.setVisibility(View.GONE);
        utility = new Utill(ViewPagerActivity.this);
        dbHelper = new MySQLiteHelper(ViewPagerActivity.this);
        try {
            // A failed read is only logged, so dialogList keeps its previous value and
            // Initialisation then works with that.
            dialogList = (ArrayList<DialogModel>) getIntent().getExtras().get("Parcel_key_of_intent");
        } catch (Exception e) {
            e.printStackTrace();
        }
        selectedPosition = getIntent().getExtras().getInt("Selected_position");
        selectedCategory = getIntent().getExtras().getString("Selected_category");
        headerName.setText(selectedCategory);
    }


    private void Initialisation() {


        // The adapter receives the same list that the arrow logic below sizes against, so the page
        // count and the arrow bounds agree.
        adapter = new DialoguesScrollingAdapter(ViewPagerActivity.this, dialogList,
                selectedCategory);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(selectedPosition);
        // This listener is attached after setCurrentItem, so it does not fire for the starting
        // page; the checks after it set the arrows for that page.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // For five dialogues: page 0 hides the left arrow and shows the right one, page 2
                // shows both arrows, and page 4 shows the left arrow and hides the right one
                // because 5 == 4 + 1.
                if (dialogList.size() == 1) {
                    leftArrow.setVisibility(View.GONE);
                    rightArrow.setVisibility(View.GONE);

                } else if (viewPager.getCurrentItem() == 0) {
                    leftArrow.setVisibility(View.GONE);
                    rightArrow.setVisibility(View.VISIBLE);
                } else {
                    leftArrow.setVisibility(View.VISIBLE);

                    if (dialogList.size() == viewPager.getCurrentItem() + 1) {
                        rightArrow.setVisibility(View.GONE);
                    } else rightArrow.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // These checks only hide arrows, and they are independent, so starting at page 0 of a
        // one-item list hides both arrows through more than one branch.
        if (dialogList.size() == 1) {
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.GONE);

        }
        if (viewPager.getCurrentItem() == 0) {
            leftArrow.setVisibility(View.GONE);
        }
        if (dialogList.size() == viewPager.getCurrentItem() + 1) {
            rightArrow.setVisibility(View.GONE);
        }


        /**
         * left and right arrow click
         */
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On page 0 the pager is asked for page 0 again, so the left arrow never goes
                // below the first page.
                viewPager.setCurrentItem(viewPager.getCurrentItem() != 0 ? viewPager.getCurrentItem() - 1 : viewPager.getCurrentItem());

            }
        });
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From page 2 of 5 this moves to page 3.
                viewPager.setCurrentItem(viewPager.getCurrentItem() != dialogList.size() ? viewPager.getCurrentItem() + 1 : viewPager.getCurrentItem());
            }
        });

    }

    /**
     * onClick
     */
    @OnClick(R.id.iv_back_home)
    public void SetBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind can find views, and binding must come
        // before Declaration touches headerName and searchIcon.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        ButterKnife.bind(this);
        Declaration();
        Initialisation();
    }
}
