/*
 * Checks, with Robolectric's native graphics, how the dialogue card stack treats three gestures on
 * a stack of one long and one short dialogue. It uses the base class's intent, dialogue, settle,
 * drag and topText helpers, with positions given as fractions of the stack's size, and after each
 * gesture it checks the child count, the top card's offset or scroll, and which text is on top.
 */
package com.ValviBex.Govinda.CustomClass.SwipeStack;

import android.view.View;

import com.ValviBex.Govinda.Activity.DialoguesTestBase;
import com.ValviBex.Govinda.Activity.SwipeStackActivity;
import com.ValviBex.Govinda.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** How the dialogue card stack takes touches: what swipes a card away and what leaves it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SwipeStackCardsTest extends DialoguesTestBase {

    @Test
    public void shortOrUpwardDragsLeaveTheCardAndALongCardScrollsYetSwipesAway() throws Exception {
        // Forty repeats make the dialogue long enough to overflow the card's scroll view, so it
        // can be scrolled.
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 40; i++) {
            longText.append("Yeh dialogue bahut lamba hai. ");
        }
        SwipeStackActivity screen = Robolectric.buildActivity(SwipeStackActivity.class, dialoguesIntent(SwipeStackActivity.class, 0,
                dialogue(1, longText.toString(), "Long"), dialogue(2, "Chhota", "Short"))).setup().get();
        settle();
        SwipeStack stack = (SwipeStack) screen.findViewById(R.id.swipeStack);
        View top = stack.getChildAt(stack.getChildCount() - 1);

        // A gesture with no offset leaves both cards in the stack and the top card with no
        // horizontal shift.
        drag(stack, 0.5f, 0.7f, 0);
        assertEquals(2, stack.getChildCount());
        assertEquals(0f, top.getTranslationX(), 0.01f);

        View text = top.findViewById(R.id.scrollView);
        // This drag keeps the card in place while the long text inside it scrolls.
        drag(stack, 0.5f, 0.5f, -0.3f);
        assertEquals(2, stack.getChildCount());
        assertTrue("the long text scrolled", text.getScrollY() > 0);

        // After this gesture the short dialogue is on top, so the long card has been taken away.
        drag(stack, 0.2f, 0.9f, 0);
        assertEquals("Chhota", topText(stack));
    }
}
