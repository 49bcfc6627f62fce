/*
 * Lets the user choose a chapter background color and text size, stored in the "appconfig" shared
 * preferences. onCreate reads the saved values and shows them on the radio group, seek bar and
 * labels. It then wires listeners that change backgroundColor and textSize in memory as the
 * controls move. Only the set button writes both values back, raising sizes under 6 to 6, and
 * closes the screen. Reset restores the defaults on screen without saving.
 */
package lanrilio.truyen.offline.ngontinh.haomonkinhmong;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import base.BaseActivity;

public class SettingActivity extends BaseActivity {
	public RadioGroup	radioGroup;
	public SeekBar		seekBar;
	public TextView	colorLabel;
	public TextView	sizeValue;
	public TextView	sizeLabel;

	/**
	 * Color code 1 to 4, matching radioTrang, radioVang, radioXanh and radioDen in that order.
	 */
	public Integer	backgroundColor;
	public Integer	textSize;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		seekBar = findViewById(R.id.seekBar1);
		radioGroup = findViewById(R.id.radioGroup1);
		colorLabel = findViewById(R.id.textViewBlank1);
		sizeLabel = findViewById(R.id.textViewBlank2);
		sizeValue = findViewById(R.id.textViewDisplaySizeID);

		SharedPreferences preferences = this.getSharedPreferences("appconfig", MODE_PRIVATE);
		// 16 is used when no size is saved, the same value reset puts back.
		textSize = preferences.getInt("CHAPTER_TEXTSIZE", 16);
		backgroundColor = preferences.getInt("CHAPTER_BACKGROUND_COLOR", 1);

		sizeValue.setText(String.valueOf(textSize));
		// A stored color outside 1 to 4 matches no case, so no button is checked and the label
		// keeps its layout text, while backgroundColor keeps the stored value until a button is
		// picked.
		switch (backgroundColor) {
			case 1:
				radioGroup.check(R.id.radioTrang);
				colorLabel.setText("Màu nền: " + getString(R.string.txt_mautrang));
				break;
			case 2:
				radioGroup.check(R.id.radioVang);
				colorLabel.setText("Màu nền: " + getString(R.string.txt_mauvang));
				break;
			case 3:
				radioGroup.check(R.id.radioXanh);
				colorLabel.setText("Màu nền: " + getString(R.string.txt_mauxanh));
				break;
			case 4:
				radioGroup.check(R.id.radioDen);
				colorLabel.setText("Màu nền: " + getString(R.string.txt_mauden));
				break;
		}
		// setProgress clamps to the bar's range, so the label below shows the clamped value while
		// textSize keeps the stored one until the bar is moved.
		seekBar.setProgress(textSize);
		sizeLabel.setText("Cỡ chữ: " + seekBar.getProgress());

		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				sizeLabel.setText("Cỡ chữ: " + seekBar.getProgress() + "/" + seekBar.getMax());
				// textSize changes here, when the user releases the bar, and on reset.
				// onProgressChanged updates only the displayed numbers.
				textSize = seekBar.getProgress();
			}
            @Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				sizeLabel.setText("Cỡ chữ: " + seekBar.getProgress() + "/" + seekBar.getMax());
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
				// Calls to setProgress in this class pass fromUser false, so only drags by the
				// user refresh the labels here.
				if (fromUser) {
					sizeLabel.setText("Cỡ chữ: " + progress + "/" + seekBar.getMax());
					sizeValue.setText(String.valueOf(progress));
				}
			}
		});
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
 			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
 				colorTheme(colorLabel, group, group.getCheckedRadioButtonId());
			}
 
			// An id that is none of the four buttons, such as -1 when nothing is checked, reaches
			// the else branch and leaves both the label and backgroundColor unchanged.
			private void colorTheme(TextView colorLabel, RadioGroup radioGroup, int radioButtonId) {
				if (radioButtonId == R.id.radioTrang) {
 					colorLabel.setText("Màu nền: " + getString(R.string.txt_mautrang));
					backgroundColor = 1;
				} else if (radioButtonId == R.id.radioVang) {
					colorLabel.setText("Màu nền: " + getString(R.string.txt_mauvang));
					backgroundColor = 2;
				} else if (radioButtonId == R.id.radioXanh) {
					colorLabel.setText("Màu nền: " + getString(R.string.txt_mauxanh));
					backgroundColor = 3;
				} else if (radioButtonId == R.id.radioDen) {
					colorLabel.setText("Màu nền: " + getString(R.string.txt_mauden));
					backgroundColor = 4;
				} else {
					return;
				}
 			}
 		});

		findViewById(R.id.btnSet).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A local copy, so the minimum of 6 applies only to what is saved: a size of 4 is
				// stored as 6 while the field stays 4.
				Integer textSize = SettingActivity.this.textSize;
				textSize = textSize < 6 ? 6 : textSize;

				SharedPreferences preferences = SettingActivity.this.getSharedPreferences("appconfig",MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putInt("CHAPTER_BACKGROUND_COLOR", backgroundColor);
				editor.putInt("CHAPTER_TEXTSIZE", textSize);

				// commit writes synchronously, so the values are stored before finish closes the
				// activity.
				editor.commit();
				SettingActivity.this.finish();
			}
		});

		findViewById(R.id.btnReset).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Reset puts back the defaults. check() fires onCheckedChanged, which sets
				// backgroundColor to 1, and nothing is saved until btnSet.
				radioGroup.check(R.id.radioTrang);
				colorLabel.setText("Màu nền: " + getString(R.string.txt_mautrang));
				seekBar.setProgress(16);
				// Reads the progress back rather than using 16, so a bar whose maximum is below 16
				// yields the clamped value.
				textSize = seekBar.getProgress();
				sizeValue.setText(String.valueOf(seekBar.getProgress()));
				sizeLabel.setText("Cỡ chữ: " + String.valueOf(seekBar.getProgress()));
			}
		});

	}

}
