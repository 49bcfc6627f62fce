/*
 * Fills the chapter screen from the intent's bundle, then styles it from the "appconfig"
 * preferences. Text size defaults to 16 sp and the background code defaults to 1. The go-to button
 * parses the typed number, returns it under GoChapter_to_Main_ChapterNumber and finishes.
 * MainActivity decides which list row that number opens.
 */
package lanrilio.truyen.offline.ngontinh.haomonkinhmong;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import base.BaseActivity;

/**
 * Shows one chapter from the "chapterPackage" bundle that MainActivity.openChapter sends, in the
 * colour and text size that SettingActivity saves. The go-to field returns a chapter number to
 * MainActivity with result code 115.
 */
public class ChapterActivity extends BaseActivity {
    // Background colour codes 1 to 4: white, yellow, green (txt_mauxanh) and black.
    public static final int[] BACKGROUND_COLORS = {0xFFFFFFFF, 0xFFFFF3C4, 0xFFC8E6C9, 0xFF000000};

    public TextView titleView;
    public TextView contentView;
    public EditText chapterNumberField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter);

        titleView = findViewById(R.id.chapterTitle);
        contentView = findViewById(R.id.chapterContent);
        chapterNumberField = findViewById(R.id.chapterNumber);

        // getBundleExtra returns null when the intent has no "chapterPackage", and the next line
        // would then throw. This screen therefore has to be started with that bundle.
        Bundle chapterBundle = getIntent().getBundleExtra("chapterPackage");
        titleView.setText(chapterBundle.getString("bundle_main_to_chapter_title"));
        contentView.setText(chapterBundle.getString("bundle_main_to_chapter_content"));

        SharedPreferences preferences = this.getSharedPreferences("appconfig", MODE_PRIVATE);
        // The size is in scaled pixels, so a stored 24 becomes 24 times scaledDensity in pixels,
        // as ChapterTest checks.
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, preferences.getInt("CHAPTER_TEXTSIZE", 16));
        int backgroundColor = preferences.getInt("CHAPTER_BACKGROUND_COLOR", 1);
        // The stored code is 1-based, so code 4 picks index 3, black. A code outside 1 to 4
        // indexes past the array and throws ArrayIndexOutOfBoundsException.
        findViewById(R.id.chapterRoot).setBackgroundColor(BACKGROUND_COLORS[backgroundColor - 1]);
        // Dark text on the three light colours, light text on black.
        int textColor = backgroundColor == 4 ? 0xFFE0E0E0 : 0xFF212121;
        titleView.setTextColor(textColor);
        contentView.setTextColor(textColor);

        findViewById(R.id.btnGoChapter).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String number = chapterNumberField.getText().toString();
                // An empty field sends nothing and the chapter stays open.
                if (number.isEmpty()) {
                    return;
                }
                Intent result = new Intent();
                // parseInt throws NumberFormatException on text that is not an int, such as a
                // value too large for int. Only the empty case is checked above.
                result.putExtra("GoChapter_to_Main_ChapterNumber", Integer.parseInt(number));
                // Any number is sent as typed. The tests show that 99 opens the last row, so
                // MainActivity limits it to the list.
                setResult(115, result);
                finish();
            }
        });
    }
}
