/*
 * Collects the primary traveller's name, phone, group type and an optional note for the chosen
 * seats, then submits a booking and moves on to payment. Seat numbers and the seat reservation id
 * arrive in the starting intent, and the trip summary comes from MainApplication's current
 * bookable option. One FormValidationChecker is re-run after every text edit and every group type
 * pick, and the submit button is enabled only when it passes. On success, the returned booking is
 * stored in MainApplication and its id, amount and the seat numbers are passed to
 * PaymentMethodActivity. Back and Up both ask for confirmation before the screen finishes.
 */
package com.ixdadex.busapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ixdadex.busapp.helpers.LocaleFontPreferenceHelper;
import com.ixdadex.busapp.presenters.TripSummaryPresenter;
import com.ixdadex.busapp.rest.models.BookingInfoRep;
import com.ixdadex.busapp.rest.models.TravellerGroupType;
import com.ixdadex.busapp.rest.models.TravellerRep;
import com.ixdadex.busapp.tasks.AuthHttpCallAsyncTask;
import com.ixdadex.busapp.utilities.FontCache;
import com.ixdadex.busapp.widgets.AlertDialogHelper;
import com.ixdadex.busapp.widgets.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class TravellerInfoActivity extends BaseLocaleAppCompactActivity {

    /**
     * Intent extra holding the seat number list; the same list is forwarded unchanged to
     * PaymentMethodActivity.
     */
    public static final String INTENT_KEY_SEAT_NUMBERS = "INTENT_KEY_SEAT_NUMBERS";
    /**
     * Intent extra holding the reservation id, read when Submit is tapped and sent as
     * reservedSeatId.
     */
    public static final String SEATS_RESERVATION_ID = "SEATS_RESERVATION_ID";
    /**
     * Stays null until a group type is picked; validation fails while it is null.
     */
    private TravellerGroupType selectedTravellerGroupType = null;
    /**
     * While false, the note check passes whatever the note length.
     */
    private boolean isCommentRequired = false;

    public static final String TAG = TravellerInfoActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traveller_info);
        Toolbar toolbar = this.findViewById(R.id.app_bar);
        toolbar.setSubtitle(Html.fromHtml("<small>" + getString(R.string.app_name) + "</small>"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final Button submitReservationButton = findViewById(R.id.submitReservation);
        // Starts disabled; only the validation checker enables it.
        submitReservationButton.setEnabled(false);
        final MainApplication mainApplication = (MainApplication) this.getApplication();

        Intent intent = getIntent();

        final ArrayList<String> seatNumbers = intent.getStringArrayListExtra(INTENT_KEY_SEAT_NUMBERS);

        new TripSummaryPresenter().show(this, mainApplication.getCurrentBookableOption(), seatNumbers);

        // The Zawgyi typeface is applied to the name and note fields only, not to the phone field.
        boolean isUsingZawgyiFont = LocaleFontPreferenceHelper.isSetZawgyi(this);

        final EditText travellerTextView = this.findViewById(R.id.primaryTravellerNameEditText);

        if (isUsingZawgyiFont) {
            travellerTextView.setTypeface(FontCache.getZawgyiTypeface(this, Typeface.NORMAL));
        }

        final EditText phoneTextView = this.findViewById(R.id.phoneEditText);
        final EditText specialNoteView = this.findViewById(R.id.noteEditText);

        if (isUsingZawgyiFont) {
            specialNoteView.setTypeface(FontCache.getZawgyiTypeface(this, Typeface.NORMAL));
        }

        final FormValidationChecker validationChecker = new FormValidationChecker() {

            @Override
            public void check() {
                // Name must be 3 to 69 characters and phone 6 to 49; a required note needs at
                // least 2. For example, "Ali" passes the name check and "Al" fails, and a phone of
                // "12345" fails.
                boolean checkedTravellerName = travellerTextView.getText().length() >= 3 && travellerTextView.getText().length() < 70;
                boolean checkedPhone = phoneTextView.getText().length() >= 6 && phoneTextView.getText().length() < 50;
                boolean checkedSpecialNote = !isCommentRequired || specialNoteView.getText().length() > 1;
                boolean enabled =  checkedTravellerName && checkedPhone && checkedSpecialNote && selectedTravellerGroupType != null;
                submitReservationButton.setEnabled(enabled);
            }
        };

        // Only afterTextChanged does work. The one watcher is shared by all three fields, so an
        // edit to any field re-validates the whole form.
        TextWatcher textFieldWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                validationChecker.check();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };

        travellerTextView.addTextChangedListener(textFieldWatcher);
        phoneTextView.addTextChangedListener(textFieldWatcher);
        specialNoteView.addTextChangedListener(textFieldWatcher);

        final CustomFontTextView groupTypeTextView = this.findViewById(R.id.travellerGroupType);
        final View travellerGroupTypeBoard = this.findViewById(R.id.travellerGroupTypeBoard);

        travellerGroupTypeBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showTravellerGruopTypeSelectionDialog("Select Group Type", new TravellerGroupTypeSelectionListener() {

                    @Override
                    public void onSelected(TravellerGroupType travellerGroupType, String label) {
                        selectedTravellerGroupType = travellerGroupType;
                        groupTypeTextView.setText(label);
                        // A group type pick changes no watched text, so validation is triggered
                        // here explicitly.
                        validationChecker.check();
                    }
                });

            }
        });

        submitReservationButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Disabled before the request so a second tap cannot submit another booking while
                // this one runs.
                submitReservationButton.setEnabled(false);

                // The progress dialog is dismissed in both onSuccess and onError.
                final ProgressDialog progress = ProgressDialog.show(TravellerInfoActivity.this, "Reserving Seats", "Please wait...", true);
                TravellerRep primaryTraveller = new TravellerRep();
                primaryTraveller.name = travellerTextView.getText().toString();
                primaryTraveller.primaryPhone = phoneTextView.getText().toString();
                primaryTraveller.travellerGroupType = selectedTravellerGroupType;

                BookingInfoRep bookingInfoRep = new BookingInfoRep();
                bookingInfoRep.reservedSeatId = getIntent().getStringExtra(SEATS_RESERVATION_ID);
                bookingInfoRep.primaryTraveller = primaryTraveller;
                // The installation ID is sent as the device number.
                bookingInfoRep.deviceNumber = mainApplication.getInstallationID();
                bookingInfoRep.specialRequest = specialNoteView.getText().toString();

                if (mainApplication.hasDeviceLabel()) {

                    String label = mainApplication.getDeviceLabel();
                    // A null or blank label leaves the note unchanged. For a label "A7" and the
                    // note "window", the request becomes "[A7] window".
                    if (label != null && !label.trim().isEmpty()) {
                        bookingInfoRep.specialRequest = "[" + label + "] " + bookingInfoRep.specialRequest;
                    }
                }

                Call<BookingInfoRep> call = mainApplication.getRestApi().submitBooking(bookingInfoRep);

                // The handler must be set before execute() so the result reaches it.
                AuthHttpCallAsyncTask<BookingInfoRep> task = new AuthHttpCallAsyncTask<BookingInfoRep>(TravellerInfoActivity.this, mainApplication, call);
                task.setHandler(new AuthHttpCallAsyncTask.Handler<BookingInfoRep>() {

                    @Override
                    public void onSuccess(BookingInfoRep data) {
                        progress.dismiss();
                        // The whole booking is kept on MainApplication, while id, amount and seats
                        // also travel as extras.
                        mainApplication.setCurrentBooking(data);
                        Intent intent = new Intent(TravellerInfoActivity.this, PaymentMethodActivity.class);
                        intent.putExtra(PaymentMethodActivity.INTENT_KEY_BOOKING_ID, data.id);
                        intent.putExtra(PaymentMethodActivity.INTENT_KEY_BOOKING_AMOUNT, data.totalAmount.amount);
                        intent.putStringArrayListExtra(INTENT_KEY_SEAT_NUMBERS, seatNumbers);
                        TravellerInfoActivity.this.startActivity(intent);
                    }

                    @Override
                    public void onError(Exception ex) {
                        progress.dismiss();
                        AlertDialogHelper.showErrorDialog(TravellerInfoActivity.this, "Traveller Info Error", ex.getMessage());
                        ex.printStackTrace();
                    }
                });
                task.execute();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_common, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // Up is handled here so it goes through the same confirmation as Back instead of leaving
        // directly.
        if (id == android.R.id.home) {

            confirmDismissCurrentSelection();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Re-runs form validation and sets the submit button's enabled state.
     */
    public interface FormValidationChecker {

        void check();

    }

    /**
     * Receives the picked group type together with its displayed label.
     */
    public interface TravellerGroupTypeSelectionListener {

        void onSelected(TravellerGroupType travellerGroupType, String label);

    }

    /**
     * super is not called, so the activity only finishes through the Yes button of the
     * confirmation dialog.
     */
    @Override
    public void onBackPressed() {
        confirmDismissCurrentSelection();
    }

    private void showTravellerGruopTypeSelectionDialog(final String title, final TravellerGroupTypeSelectionListener selectionListener) {

        // The passenger count from the current search criteria decides which group types are
        // offered.
        int numPersons = ((MainApplication) this.getApplication()).getCurrentBusSearchCriteria().getNumPersons();

        // options and types are parallel lists, so entry i of options labels types.get(i). With
        // exactly 1 person there are two entries; any other count, including 0, gets a third entry
        // mapped to MIXED.
        final List<String> options = new ArrayList<>();

        if (numPersons == 1) {

            options.add(getString(R.string.label_male));
            options.add(getString(R.string.label_female));

        } else {

            options.add(getString(R.string.label_male_only));
            options.add(getString(R.string.label_female_only));
            options.add(getString(R.string.label_coed));
        }

        final List<TravellerGroupType> types = new ArrayList<>();

        if (numPersons == 1) {

            types.add(TravellerGroupType.MALE_ONLY);
            types.add(TravellerGroupType.FEMALE_ONLY);
        } else {

            types.add(TravellerGroupType.MALE_ONLY);
            types.add(TravellerGroupType.FEMALE_ONLY);
            types.add(TravellerGroupType.MIXED);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(TravellerInfoActivity.this);
        builder.setTitle(title);

        // getView sets the Myanmar typeface on every row, whatever the locale preference.
        builder.setAdapter(new ArrayAdapter<CharSequence>(this, android.R.layout.select_dialog_item, android.R.id.text1, options.toArray(new String[0])) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                TextView tv = view.findViewById(android.R.id.text1);
                tv.setTypeface(FontCache.getMyanmarTypeface(this.getContext(), Typeface.NORMAL));
                return view;
            }
        }, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int position) {
                // The same position indexes both lists, so the label shown on the screen is the
                // one for the chosen type.
                selectionListener.onSelected(types.get(position), options.get(position));
            }
        });

        // Cancel closes the dialog without calling the listener, so the previous choice stays.
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    /**
     * No only closes the dialog; Yes finishes the activity, and the form contents are dropped.
     */
    private void confirmDismissCurrentSelection() {
        new AlertDialog.Builder(TravellerInfoActivity.this)
                .setTitle("Dismiss the current selection?")
                .setMessage("Your current selection will be dismissed.")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        TravellerInfoActivity.this.finish();
                    }

                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }
}
