/*
 * Lets the user pick a preferred locale from a list dialog and, only for locales whose country
 * code is "ZA", set the system-font checkbox. The Save button then writes both choices through
 * LocaleFontPreferenceHelper and closes the screen. The working choice lives in selectedLocale. It
 * starts from the stored preference, is replaced by each dialog pick, and nothing is persisted
 * until Save is tapped. The checkbox is shown or hidden again on each pick.
 */
package com.ixdadex.busapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import com.ixdadex.busapp.helpers.LocaleFontPreferenceHelper;

import java.util.List;
import java.util.Locale;

public class SettingsActivity extends BaseLocaleAppCompactActivity {

    /**
     * Working locale choice; it differs from the stored preference only between a dialog pick and
     * Save.
     */
    private Locale selectedLocale = null;

    /**
     * True only when the country code equals "ZA" exactly; this alone decides whether the font
     * checkbox is visible.
     */
    private static boolean isLocaleForZawgyi(Locale locale) {
        return locale.getCountry() != null && locale.getCountry().equals("ZA");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final TextView localeTextView = findViewById(R.id.localeTextView);
        final AppCompatCheckBox useSystemFontCheckBox = findViewById(R.id.userSystemFontCheckBox);
        Button saveButton = findViewById(R.id.saveSettingsButton);

        MainApplication mainApplication = (MainApplication) this.getApplication();

        this.selectedLocale = LocaleFontPreferenceHelper.getPreferredLocale(this);
        // Hidden first and shown only for a "ZA" locale. The checked state is loaded either way,
        // so a hidden checkbox still carries the stored value and Save writes it back unchanged.
        useSystemFontCheckBox.setVisibility(View.GONE);
        useSystemFontCheckBox.setChecked(LocaleFontPreferenceHelper.isUsingSystemZawgyiFont(this));
        if (isLocaleForZawgyi(this.selectedLocale)) {
            useSystemFontCheckBox.setVisibility(View.VISIBLE);
        }

        localeTextView.setText(LocaleFontPreferenceHelper.getLocaleInfo(this.selectedLocale).getDescription());

        localeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showLocaleSelectionDialog(new OnLocaleChangeListener() {

                    @Override
                    public void onLocaleChanged(LocaleFontPreferenceHelper.LocaleInfo locale) {
                        // Only updates memory and the label. Picking a non-"ZA" locale hides the
                        // checkbox but keeps its checked state, which Save still persists.
                        selectedLocale = locale.getLocale();
                        localeTextView.setText(locale.getDescription());
                        if (isLocaleForZawgyi(selectedLocale)) {
                            useSystemFontCheckBox.setVisibility(View.VISIBLE);
                        } else {
                            useSystemFontCheckBox.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no locale selected the tap does nothing. Otherwise both preferences are
                // written before the toast and finish().
                if (selectedLocale != null) {
                    LocaleFontPreferenceHelper.persistPreferredLocale(SettingsActivity.this, selectedLocale);
                    LocaleFontPreferenceHelper.persistIsUsingSystemZawgyiFont(SettingsActivity.this, useSystemFontCheckBox.isChecked());

                    Toast.makeText(SettingsActivity.this, "Language is changed", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    /**
     * Callback from the locale dialog to onCreate, passing the picked entry with its locale and
     * description.
     */
    interface OnLocaleChangeListener {
        void onLocaleChanged(LocaleFontPreferenceHelper.LocaleInfo localeInfo);
    }

    private void showLocaleSelectionDialog(final OnLocaleChangeListener listener) {
        final List<LocaleFontPreferenceHelper.LocaleInfo> localeList = LocaleFontPreferenceHelper.getLocaleInfoList();
        // Descriptions are copied in list order, so a clicked row position indexes localeList
        // directly; for example, row 2 maps to localeList.get(2).
        String[] allVariants = new String[localeList.size()];

        int i = 0;
        for (LocaleFontPreferenceHelper.LocaleInfo localeInfo : localeList) {
            allVariants[i] = localeInfo.getDescription();
            i++;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Language");
        builder.setAdapter(new ArrayAdapter<>(this, android.R.layout.select_dialog_item, android.R.id.text1, allVariants), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int position) {
                LocaleFontPreferenceHelper.LocaleInfo localeInfo = localeList.get(position);
                listener.onLocaleChanged(localeInfo);
            }
        });
        // A null listener means Cancel only closes the dialog; onLocaleChanged is not called and
        // the selection is unchanged.
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Consumes the menu item without any action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
