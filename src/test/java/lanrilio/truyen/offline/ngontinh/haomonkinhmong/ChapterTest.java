/*
 * Robolectric tests of the reading flow around MainActivity: tapping rows, the go-to number sent
 * back from ChapterActivity, and SettingActivity's colour and size. They also cover the exit
 * screen, the settings menu item and the rate notice. Robolectric does not run started activities
 * by itself. Each test therefore builds them from the intents MainActivity recorded and hands
 * results back with receiveResult.
 */
package lanrilio.truyen.offline.ngontinh.haomonkinhmong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import helper.BackgroundThread;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChapterTest {
    private MainActivity main;

    @Before
    public void launch() {
        main = AppDriver.launchMain();
        // Within the ad interval, so that a tap opens its chapter at once.
        main.chapterAdTimer.resetTime();
    }

    private ChapterActivity open(int row) {
        AppDriver.tap(main, row);
        // Using the intent MainActivity started gives the chapter screen the real chapterPackage
        // bundle.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ChapterActivity.class, intent).setup().get();
    }

    /** Types number into the chapter screen's field and presses its button. */
    private ChapterActivity goTo(String number) {
        // Always starts from row 1, so each call opens a fresh chapter screen.
        ChapterActivity chapter = open(1);
        chapter.chapterNumberField.setText(number);
        chapter.findViewById(R.id.btnGoChapter).performClick();
        return chapter;
    }

    @Test
    public void tappingARowOpensItsChapterAsPlainTextDecryptingAnEncodedOne() {
        // As the test's name says, a stored chapter may be encoded. The screen must still show
        // plain text with no <p> markup.
        ChapterActivity chapter = open(2);
        assertEquals("Chương 2: Chiếc áo dài", chapter.titleView.getText().toString());
        String content = chapter.contentView.getText().toString();
        assertTrue(content, content.startsWith("Lam may cho anh một chiếc áo dài màu lam."));
        assertFalse(content, content.contains("<p>"));
    }

    @Test
    public void goingToChapterNOpensListRowNClampedToTheList() {
        ChapterActivity chapter = goTo("2");
        assertTrue(chapter.isFinishing());
        assertEquals(115, shadowOf(chapter).getResultCode());
        // receiveResult delivers the result to MainActivity as onActivityResult would, and
        // MainActivity then opens the chosen row.
        shadowOf(main).receiveResult(chapter.getIntent(), 115, shadowOf(chapter).getResultIntent());
        assertEquals("Chương 2: Chiếc áo dài", AppDriver.openedChapterTitle(main));

        // 99 is past the last row, so the last chapter, row 3, opens.
        chapter = goTo("99");
        shadowOf(main).receiveResult(chapter.getIntent(), 115, shadowOf(chapter).getResultIntent());
        assertEquals("Chương 3: Ngày hội", AppDriver.openedChapterTitle(main));
    }

    @Test
    public void anEmptyChapterNumberSendsNothing() {
        ChapterActivity chapter = goTo("");
        assertFalse(chapter.isFinishing());
        // 0 is RESULT_CANCELED, the default when setResult was never called.
        assertEquals(0, shadowOf(chapter).getResultCode());
    }

    @Test
    public void setSavesColourAndSizeWhichTheChapterAppliesAndResetPutsBackTheDefaults() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RadioGroup colours = setting.findViewById(R.id.radioGroup1);
        SeekBar size = setting.findViewById(R.id.seekBar1);
        colours.check(R.id.radioDen);
        size.setProgress(24);
        // setProgress does not fire onStopTrackingTouch, so the listener is called directly, as a
        // finished drag would call it.
        shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size);

        setting.findViewById(R.id.btnReset).performClick();
        assertEquals(R.id.radioTrang, colours.getCheckedRadioButtonId());
        assertEquals(16, size.getProgress());
        // After reset the colour key is absent, and Set then stores the default size 16.
        assertFalse(AppDriver.prefs().contains("CHAPTER_BACKGROUND_COLOR"));
        setting.findViewById(R.id.btnSet).performClick();
        assertEquals(16, AppDriver.prefs().getInt("CHAPTER_TEXTSIZE", 0));

        // A fresh settings screen: black and 24 are chosen again and saved with Set, which also
        // finishes the screen.
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ((RadioGroup) setting.findViewById(R.id.radioGroup1)).check(R.id.radioDen);
        size = setting.findViewById(R.id.seekBar1);
        size.setProgress(24);
        shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size);
        setting.findViewById(R.id.btnSet).performClick();
        assertTrue(setting.isFinishing());
        ChapterActivity chapter = open(1);
        // Black is code 4, the last entry of ChapterActivity.BACKGROUND_COLORS.
        assertEquals(0xFF000000, ((ColorDrawable) chapter.findViewById(R.id.chapterRoot).getBackground()).getColor());
        // getTextSize reads back in pixels: 24 sp times scaledDensity.
        assertEquals(24 * chapter.getResources().getDisplayMetrics().scaledDensity,
                chapter.contentView.getTextSize(), 0.01);
    }

    @Test
    public void backAndThoatOpenExitActivityWhereYesLeavesAndNoReturnsToTheList() {
        // Back starts ExitActivity instead of closing MainActivity.
        main.onBackPressed();
        ExitActivity yes = Robolectric.buildActivity(ExitActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        yes.findViewById(R.id.btnExitYes).performClick();
        assertTrue(yes.isFinishing());

        shadowOf(main).clickMenuItem(R.id.thoat);
        ExitActivity no = Robolectric.buildActivity(ExitActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        no.findViewById(R.id.btnExitNo).performClick();
        assertTrue(no.isFinishing());
        // No finishes only the exit screen; MainActivity stays open.
        assertFalse(main.isFinishing());
    }

    @Test
    public void caidatOpensSettings() {
        shadowOf(main).clickMenuItem(R.id.caidat);
        assertEquals(SettingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateNoticeShowsOnlyWhenTheStatusIsOn() throws InterruptedException {
        awaitRateCheck();
        // Without the status flag set to ON, no dialog appears.
        assertNull(ShadowDialog.getLatestDialog());

        MainActivity on = AppDriver.launchMain(R.string.key_status_flag, "ON");
        awaitRateCheck();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals(on.getString(R.string.value_status_notice),
                ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        // The positive button starts the rate link with ACTION_VIEW and finishes MainActivity.
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        Intent rate = shadowOf(on).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(on.getString(R.string.value_uri_rate_http), rate.getDataString());
        assertTrue(on.isFinishing());
    }

    /** Lets each started BackgroundThread post its check, then runs it on the main looper. */
    private static void awaitRateCheck() throws InterruptedException {
        // Only live threads are listed. join waits until each BackgroundThread has posted its
        // check.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof BackgroundThread) {
                thread.join();
            }
        }
        // The posted check runs only when the main looper is idled.
        AppDriver.idle();
    }
}
