/*
 * Tests for the text screen that the photo editor opens. Each test starts from
 * PhotoEditorJobsTest's fresh setup. openText opens the editor with a dialogue and colour position
 * 3, follows the intent the editor starts, and builds the text screen from it, while the editor is
 * held paused and stopped. Results are read both from the text screen's views and from the
 * Singleton state that the text screen writes and the editor reads after Done. Choices made with
 * no selection change that shared state. Choices made on a selected range only add spans to the
 * text.
 */
package com.ValviBex.Govinda.Activity;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.ValviBex.Govinda.CustomClass.CustomTypefaceSpan;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;
import com.ValviBex.Govinda.Utility.Singleton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.ValviBex.Govinda.Activity.PhotoEditorJobsTest.click;
import static com.ValviBex.Govinda.Activity.PhotoEditorJobsTest.draw;
import static com.ValviBex.Govinda.Activity.PhotoEditorJobsTest.idle;
import static com.ValviBex.Govinda.Activity.PhotoEditorJobsTest.near;
import static com.ValviBex.Govinda.Activity.PhotoEditorJobsTest.openEditor;
import static com.ValviBex.Govinda.Activity.PhotoEditorJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The text editor the photo editor opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomTextJobsTest {
    /**
     * A fresh application for each test, taken from setUp.
     */
    Application app;
    /**
     * Kept so a test can bring the editor back to the front after the text screen finishes, and
     * check what it draws.
     */
    ActivityController<PhotoActivity> editor;

    @Before
    public void setUp() throws Exception {
        app = PhotoEditorJobsTest.fresh();
    }

    CustomTextActivity openText(String dialogue) {
        // Opening the editor makes it start the text screen itself, which is why the next recorded
        // intent is the one the text screen is built from. The 3 picks the colour position that
        // the background check in the first test expects.
        editor = openEditor(app, dialogue, 3);
        Intent toText = shadowOf(app).getNextStartedActivity();
        // Moves the editor to the background, as a real launch would, so a later
        // restart().resume() replays the way back after Done.
        editor.pause().stop();
        return Robolectric.buildActivity(CustomTextActivity.class, toText).setup().get();
    }

    static void pickColour(CustomTextActivity custom) {
        click(custom, R.id.iv_text_color);
        // Accepts the colour dialog's preselected colour. The tests then expect pure red
        // (0xffff0000), so that is the preselection.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the dialog's click posted.
        idle(0);
    }

    /** Font, colour, italic, right alignment and line spacing apply to the whole text and are kept; Done hands it to the editor. */
    @Test
    public void styledTextGoesBackToThePhoto() throws Exception {
        CustomTextActivity custom = openText("Hero No. 1");
        assertEquals("Hero No. 1", custom.customTextEdit.getText().toString());
        // The text screen's background is the colour at list position 3, the same position the
        // editor was opened with.
        assertEquals(app.getResources().getColor(Constant.COLOR_LIST.get(3)), ((ColorDrawable) custom.backgroundImage.getBackground()).getColor());

        click(custom, R.id.iv_font);
        idle(300);
        // The font grid has one cell for each entry of Constant.font.
        assertEquals(Constant.font.length, custom.fontGrid.getAdapter().getCount());
        // With no selection, a font tap changes the shared default, so cell index 5 becomes font
        // value 5.
        tap(custom.fontGrid.getChildAt(5));
        assertEquals(5, Singleton.GetInstance().GetFontValue());
        // Back first closes the open font panel and leaves the screen running.
        custom.onBackPressed();
        assertEquals(View.GONE, custom.fontListLayout.getVisibility());
        assertFalse(custom.isFinishing());

        pickColour(custom);
        assertEquals(0xffff0000, custom.customTextEdit.getCurrentTextColor());
        assertEquals(0xffff0000, Singleton.GetInstance().GetColor());
        custom.italicRadio.performClick();
        assertEquals(Typeface.ITALIC, custom.customTextEdit.getTypeface().getStyle());
        assertEquals(Typeface.ITALIC, Singleton.GetInstance().GetFontStyle());
        custom.rightRadio.performClick();
        assertEquals(Gravity.END, custom.customTextEdit.getGravity() & Gravity.END);
        assertEquals(Gravity.END, Singleton.GetInstance().GetEtGravity());
        // A single right-arrow key press moves the line-space seek bar one step, as a user's arrow
        // press would, and runs its change listener. That listener writes both the stored line
        // space and the edit field's multiplier.
        custom.lineSpaceSeekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(61f, Singleton.GetInstance().GetLineSpace(), 0);
        assertEquals(0.71f, custom.customTextEdit.getLineSpacingMultiplier(), 0.001);

        // Done finishes the screen and leaves the styled text in Singleton for the editor.
        click(custom, R.id.iv_done);
        assertTrue(custom.isFinishing());
        // Back at the front, the editor takes up the new text. idle(1000) lets its delayed drawing
        // finish before the frame is captured.
        editor.restart().resume();
        idle(1000);
        Bitmap frame = draw(editor.get().frameLayout);
        int red = 0;
        for (int x = 0; x < frame.getWidth(); x++) {
            // Every third row across the full width is enough to find the glyphs. near() allows
            // for anti-aliased edges instead of requiring exact red.
            for (int y = 0; y < frame.getHeight(); y += 3) {
                if (near(0xffff0000, frame.getPixel(x, y))) red++;
            }
        }
        // The threshold is low: any visible red text passes, and a frame with no red text fails.
        assertTrue("red text on the photo", red > 30);
    }

    /** With a range selected, font, colour and style become spans on that range only; the kept defaults stay as they were. */
    @Test
    public void aSelectionIsStyledWithSpans() throws Exception {
        CustomTextActivity custom = openText("Hero No. 1");
        click(custom, R.id.iv_font);
        idle(300);
        // Selects "Hero" (characters 0 to 4) of "Hero No. 1" before the font is tapped.
        custom.customTextEdit.setSelection(0, 4);
        tap(custom.fontGrid.getChildAt(2));
        // Characters 5 to 7 are "No", which gets the colour.
        custom.customTextEdit.setSelection(5, 7);
        pickColour(custom);
        // Characters 8 to 10 are " 1". Italic there is added as a second CustomTypefaceSpan, not a
        // style span, which is why two font spans are counted.
        custom.customTextEdit.setSelection(8, 10);
        custom.italicRadio.performClick();
        click(custom, R.id.iv_done);

        Spanned text = Singleton.GetInstance().GetSpannableString();
        CustomTypefaceSpan[] fonts = text.getSpans(0, text.length(), CustomTypefaceSpan.class);
        assertEquals(2, fonts.length);
        assertEquals(0, text.getSpanStart(fonts[0]));
        assertEquals(4, text.getSpanEnd(fonts[0]));
        assertEquals(8, text.getSpanStart(fonts[1]));
        ForegroundColorSpan[] colours = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, colours.length);
        assertEquals(0xffff0000, colours[0].getForegroundColor());
        assertEquals(5, text.getSpanStart(colours[0]));
        // Styling only selected ranges leaves the defaults untouched: font 0, white and bold.
        assertEquals(0, Singleton.GetInstance().GetFontValue());
        assertEquals(0xffffffff, Singleton.GetInstance().GetColor());
        assertEquals(Typeface.BOLD, Singleton.GetInstance().GetFontStyle());
    }

    /** Blank text is refused by Done; Back with it leaves "Enter text" as the layer when there was no text before. */
    @Test
    public void blankTextIsRefusedAndBackLeavesEnterText() throws Exception {
        CustomTextActivity custom = openText("");
        // Spaces only, so the text is blank once trimmed.
        custom.customTextEdit.setText("   ");
        click(custom, R.id.iv_done);
        assertFalse(custom.isFinishing());
        // Done left the text layer value at -1, the same value it had before Done was pressed.
        assertEquals(-1, Singleton.GetInstance().GetTextDrawableValue());

        // Back is not refused, even with blank text.
        custom.onBackPressed();
        assertTrue(custom.isFinishing());
        // With no earlier text, Back leaves the placeholder "Enter text" as the layer.
        assertEquals("Enter text", Singleton.GetInstance().GetSpannableString().toString());
        assertEquals(1, Singleton.GetInstance().GetTextDrawableValue());
    }

    /** Style and alignment picked in the photo editor's Font panel show as the checked choices when the text editor opens. */
    @Test
    public void theEditorsFontPanelChoicesShowInTheTextEditor() throws Exception {
        editor = openEditor(app, "Hero No. 1", 3);
        PhotoActivity photo = editor.get();
        // Drops the text-screen intent that opening the editor caused, so the next recorded intent
        // is the one from tvCustomText.
        shadowOf(app).getNextStartedActivity();
        // Opens the editor's own Font panel, where style and alignment are set.
        click(photo, R.id.tvTextChange);
        photo.italicRadio.performClick();
        photo.rightRadio.performClick();
        // idle(500) runs the panel's delayed work. Back then closes the panel before the text
        // screen is opened again.
        idle(500);
        photo.onBackPressed();
        click(photo, R.id.tvCustomText);
        CustomTextActivity custom = Robolectric.buildActivity(CustomTextActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(custom.italicRadio.isChecked());
        assertTrue(custom.rightRadio.isChecked());
    }

    /** Italic picked for a selected range puts an italic typeface on that range. */
    @Test
    public void italicOnASelectionMakesTheRangeItalic() throws Exception {
        CustomTextActivity custom = openText("Hero No. 1");
        custom.customTextEdit.setSelection(0, 4);
        custom.italicRadio.performClick();

        // Reads the spans straight from the edit field, without pressing Done.
        Spanned text = custom.customTextEdit.getText();
        CustomTypefaceSpan[] fonts = text.getSpans(0, text.length(), CustomTypefaceSpan.class);
        assertEquals(1, fonts.length);
        assertEquals(0, text.getSpanStart(fonts[0]));
        assertEquals(4, text.getSpanEnd(fonts[0]));
        TextPaint paint = new TextPaint();
        // updateDrawState puts the span's typeface on the paint, which is how its style can be
        // read back.
        fonts[0].updateDrawState(paint);
        assertEquals(Typeface.ITALIC, paint.getTypeface().getStyle());
    }
}
