/*
 * Shows a trip search form once the location list has loaded from the REST API, then passes the
 * chosen criteria to the results screen. onCreate shows a progress layout and starts an
 * authenticated call. The call's success handler runs renderSearchForm, which picks a default
 * source and destination, sorts the locations by display name, swaps in the search layout and
 * wires up the dialogs. Those dialogs write into the activity's selection fields: source,
 * destination, calendar, seat count and traveller type. The click handlers share these fields and
 * read them together when Search is pressed. Search stores a BusSearchCriteria on the application
 * and starts TripResultsActivity.
 */
package com.ixdadex.busapp;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ixdadex.busapp.dtos.BusSearchCriteria;
import com.ixdadex.busapp.dtos.User;
import com.ixdadex.busapp.rest.models.LocationRep;
import com.ixdadex.busapp.tasks.AuthHttpCallAsyncTask;
import com.ixdadex.busapp.utilities.FontCache;
import com.ixdadex.busapp.widgets.BlockDateWidgetHelper;
import com.ixdadex.busapp.widgets.ListSelectorDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class SearchTripActivity extends BaseLocaleAppCompactActivity
{
    /**
     * Callback through which showLocationSelectionDialog reports the tapped location.
     */
    interface LocationSelectionListener {
        void onSelected(LocationRep location);
    }
    interface NumberOfSeatsSelectionListener {
        void onSelected(int numberOfSeats);
    }
    interface TravellerTypeSelectionListener {
        void onSelected(boolean isForeigner);
    }

    /**
     * renderSearchForm sets these before any view reads them, and the dialog callbacks update them
     * afterwards.
     */
    private LocationRep selectedSource;
    private LocationRep selectedDestination;
    private Calendar selectedCalendar;
    /**
     * Stays at one seat until the seat dialog reports a value, which is always between 1 and 9.
     */
    private int numberOfSeats = 1;
    private boolean isForeigner = false;

    /**
     * Returns the Myanmar or English name depending on the application's language setting. Labels,
     * dialog rows and the sort in renderSearchForm all use it, so the list order follows the
     * active language.
     */
    private final String getLocationName(LocationRep location) {
        if (((MainApplication)getApplication()).isSetMyanmarLanguage()) {
            return location.nameMM;
        } else {
            return location.nameEN;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placeholder layout shown while locations load; renderSearchForm replaces it with
        // activity_search_trip.
        setContentView(R.layout.activity_progress);
        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);

        MainApplication application = (MainApplication) getApplication();

        Call<List<LocationRep>> call = application.getRestApi().getLocations();
        AuthHttpCallAsyncTask<List<LocationRep>> task = new
                AuthHttpCallAsyncTask<List<LocationRep>>(this, application, call);
        // Only onSuccess is overridden, so the form is built only after the location list arrives.
        task.setHandler(new AuthHttpCallAsyncTask.AbstractDefaultHandler<List<LocationRep>>(this) {
            @Override
            public void onSuccess(final List<LocationRep> locations) {
                renderSearchForm(locations);
            }
        });
        task.execute();
    }

    /**
     * Indexes locations by id so the user's stored location can be looked up; if two entries share
     * an id, the later one wins.
     */
    private Map<String,LocationRep> mapLocations(List<LocationRep> locations) {
        Map<String,LocationRep> map = new HashMap<String,LocationRep>();
        for (LocationRep loc : locations) {
            map.put(loc.id, loc);
        }
        return map;
    }

    private void renderSearchForm(final List<LocationRep> locations) {
        MainApplication application = (MainApplication) getApplication();

        for(LocationRep loc : locations) {
            // Myanmar names are corrected in place before anything is displayed or compared, so
            // the sort and the dialog rows both use the corrected text.
            loc.nameMM = application.getCorrectedMyanmarEncoding(loc.nameMM);
        }

        Map<String,LocationRep> locationsMap = mapLocations(locations);

        User userInfo = application.getLastLoggedInUserInfo();
        // The user's stored location becomes the source, and the destination is the first location
        // unless that equals the source. For example, with server order [A, B, C]: stored A gives
        // source A and destination B; stored C gives source C and destination A.
        if(userInfo.isSetLocationId()) {
            selectedSource = locationsMap.get(userInfo.getLocationId());
            if(selectedSource != null) {
                LocationRep tempDestination = locations.get(0);
                if(tempDestination.id.equals(selectedSource.id)) {
                    selectedDestination = locations.get(1);
                } else {
                    selectedDestination = tempDestination;
                }
            }
        }

        // Fallback for a user with no stored location, or with an id not in the list: the first
        // two entries. This and the branch above assume the list holds at least two locations.
        if(selectedSource == null || selectedDestination == null) {
            selectedSource = locations.get(0);
            selectedDestination = locations.get(1);
        }

        // Sorts in place after the defaults are chosen, so the defaults follow server order while
        // the dialogs list names alphabetically. The click handlers capture this same list object.
        Collections.sort(locations, new Comparator<LocationRep>() {
            @Override
            public int compare(LocationRep o1, LocationRep o2) {
                return getLocationName(o1).compareTo(getLocationName(o2));
            }
        });

        // Swaps in the real form; the toolbar must be looked up and set again because the progress
        // layout's views are discarded.
        setContentView(R.layout.activity_search_trip);
        Toolbar toolbar = findViewById(R.id.app_bar);
        toolbar.setSubtitle(Html.fromHtml("<small>" + getString(R.string.app_name) + "</small>"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Typeface typeface;
        TextView textView;

        textView = findViewById(R.id.dateLabel);
        typeface = FontCache.getMyanmarTypeface(this, Typeface.BOLD);
        textView.setTypeface(typeface);
        textView.setText(getResources().getString(R.string.label_departing_date));

        textView = findViewById(R.id.seatsLabel);
        typeface = FontCache.getMyanmarTypeface(this, Typeface.BOLD);
        textView.setTypeface(typeface);
        textView.setText(getResources().getString(R.string.label_number_of_seats));

        textView = findViewById(R.id.seatUnitLabel);
        typeface = FontCache.getMyanmarTypeface(this, Typeface.BOLD);
        textView.setTypeface(typeface);
        textView.setText(getResources().getString(R.string.label_seat_unit));

        final View sourceView = findViewById(R.id.sourceBoard);
        final View destinationView = findViewById(R.id.destinationBoard);

        final TextView sourceTextView = findViewById(R.id.sourceName);
        typeface = FontCache.getMyanmarTypeface(this, Typeface.BOLD);
        sourceTextView.setTypeface(typeface);

        final TextView destinationTextView = findViewById(R.id.destinationName);
        typeface = FontCache.getMyanmarTypeface(this, Typeface.BOLD);
        destinationTextView.setTypeface(typeface);

        sourceTextView.setText(getLocationName(selectedSource));
        destinationTextView.setText(getLocationName(selectedDestination));

        // With the Zawgyi setting on, both name labels get 1 pixel of extra spacing and a
        // multiplier of 1.
        if(application.isSetZawgyi()) {
            sourceTextView.setLineSpacing(1f, 1f);
            destinationTextView.setLineSpacing(1f, 1f);
        }

        sourceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept so that picking the current destination as the new source swaps the two.
                // For example, with source A and destination B, picking B gives source B and
                // destination A. The reference comparison works because the dialog hands back the
                // same objects stored in these fields.
                final LocationRep prevSelectedSource = selectedSource;
                // The source dialog offers every location, including the current destination,
                // which the swap below then handles.
                List<LocationRep> sourceLocations = new ArrayList<LocationRep>();
                sourceLocations.addAll(locations);
                showLocationSelectionDialog("Travelling From", sourceLocations, new LocationSelectionListener() {
                    @Override
                    public void onSelected(LocationRep location) {
                        selectedSource = location;
                        sourceTextView.setText(getLocationName(location));
                        if(selectedSource == selectedDestination) {
                            selectedDestination = prevSelectedSource;
                            destinationTextView.setText(getLocationName(selectedDestination));
                        }
                    }
                });
            }
        });

        destinationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<LocationRep> destiationLocations = new ArrayList<LocationRep>();
                destiationLocations.addAll(locations);
                // Leaves the current source out, so this dialog can never set the destination
                // equal to the source.
                destiationLocations.remove(selectedSource);

                showLocationSelectionDialog("Travelling To", destiationLocations, new LocationSelectionListener() {
                    @Override
                    public void onSelected(LocationRep location) {
                        selectedDestination = location;
                        destinationTextView.setText(getLocationName(location));
                    }
                });
            }
        });

        final TextView dateMonthDayView = findViewById(R.id.dateMonthDay);
        final TextView dateDayNameView = findViewById(R.id.dateDayName);

        // Starts at the current date and time. This Calendar instance is handed to the date
        // widget, and the Search handler reads its time when tapped. The change listener passed
        // below does nothing.
        selectedCalendar = Calendar.getInstance();
        BlockDateWidgetHelper.setUpDateWidget(this,
                selectedCalendar,
                dateMonthDayView,
                dateDayNameView,
                null,
                new BlockDateWidgetHelper.DateChangeListener() {
                    @Override
                    public void dateChanged() {
                    }
                });

        final TextView numSeatsTextView = findViewById(R.id.numberOfSeats);
        numSeatsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNumberOfSeatsSelectionDialog(new NumberOfSeatsSelectionListener() {
                    @Override
                    public void onSelected(int numberOfSeats) {
                        // Qualified with the outer class because the parameter has the same name
                        // as the field.
                        SearchTripActivity.this.numberOfSeats = numberOfSeats;
                        numSeatsTextView.setText("" + numberOfSeats);
                    }
                });
            }
        });
        final TextView travellerTypeView = findViewById(R.id.travellerType);
        travellerTypeView.setOnClickListener(view -> {
            // The lambda parameter shadows the field, so the assignment below goes through this.
            showTravellerTypeDialog(isForeigner -> {
                Log.d("SearchTrip", "Changed isForeigner: " + isForeigner);
                this.isForeigner = isForeigner;
                if (isForeigner) {
                    travellerTypeView.setText(getResources().getString(R.string.label_traveller_foreigner));
                } else {
                    travellerTypeView.setText(getResources().getString(R.string.label_traveller_national));
                }
            });
        });
        // The Search handler reads every selection field at tap time; all were assigned above, so
        // none is null when it runs.
        Button searchButton = findViewById(R.id.searchButton);

        typeface = FontCache.getMyanmarTypeface(this, Typeface.BOLD);
        searchButton.setTypeface(typeface);
        searchButton.setText(getResources().getString(R.string.label_search_now));
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("SearchTrip", "Using isForeigner: " + isForeigner);
                // The criteria are stored on the application for later screens. The intent carries
                // only the English names, whatever language is active.
                BusSearchCriteria criteria = new BusSearchCriteria(
                        selectedSource.id,
                        selectedDestination.id,
                        selectedCalendar.getTime(),
                        numberOfSeats,
                        isForeigner);

                ((MainApplication)getApplication()).setCurrentBusSearchCriteria(criteria);

                Application application = getApplication();
                Intent intent = new Intent(application, TripResultsActivity.class);
                intent.putExtra(TripResultsActivity.INTENT_KEY_SOURCE_NAME, selectedSource.nameEN);
                intent.putExtra(TripResultsActivity.INTENT_KEY_DESTINATION_NAME, selectedDestination.nameEN);

                startActivity(intent);
            }
        });
    }

    /**
     * Row i of the dialog corresponds to locations.get(i), so a tap reports that object. Cancel
     * closes the dialog without calling the listener.
     */
    private void showLocationSelectionDialog(String title, final List<LocationRep> locations,
                                         final LocationSelectionListener locationSelectionListener) {
        final List<String> locationStrings = new ArrayList<String>();
        for(LocationRep loc : locations) { locationStrings.add(getLocationName(loc)); }

        AlertDialog.Builder listBuilder = new AlertDialog.Builder(this);
        listBuilder.setTitle(title);

        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this,
                android.R.layout.select_dialog_item, android.R.id.text1,
                locationStrings.toArray(new String[0])) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = view.findViewById(android.R.id.text1);
                // Each row is given the Myanmar typeface, because the stock adapter row would
                // otherwise use the default font.
                Typeface myType =  FontCache.getMyanmarTypeface(this.getContext(), Typeface.NORMAL);
                textView.setTypeface(myType);
                return view;
            }
        };
        listBuilder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LocationRep selectedLocation = locations.get(which);
                locationSelectionListener.onSelected(selectedLocation);
            }
        });
        listBuilder.setNegativeButton("Cancel", null);
        listBuilder.show();
    }

    /**
     * Offers seat counts 1 to 9 as strings and parses the chosen string back to an int; cancelling
     * leaves numberOfSeats unchanged.
     */
    private void showNumberOfSeatsSelectionDialog(final NumberOfSeatsSelectionListener listener) {
        ListSelectorDialog listSelectorDialog = new ListSelectorDialog(this, "How many seats?");
        List<String> listOfSeats = new ArrayList<String>();
        listOfSeats.add("1");
        listOfSeats.add("2");
        listOfSeats.add("3");
        listOfSeats.add("4");
        listOfSeats.add("5");
        listOfSeats.add("6");
        listOfSeats.add("7");
        listOfSeats.add("8");
        listOfSeats.add("9");

        listSelectorDialog.show(listOfSeats.toArray(new String[listOfSeats.size()]), new ListSelectorDialog.ListSelectorDialogListener() {
            @Override
            public void selectedItem(String selectedItem, String description) {
                int numberSelected = Integer.parseInt(selectedItem);
                listener.onSelected(numberSelected);
            }

            @Override
            public void selectorCanceled() {}
        });
    }

    private void showTravellerTypeDialog(final TravellerTypeSelectionListener selectionListener) {
        ListSelectorDialog listSelectorDialog = new ListSelectorDialog(this, "Traveller Type?");
        List<String> travellerTypeOptions = new ArrayList<String>();
        travellerTypeOptions.add(getResources().getString(R.string.label_traveller_national));
        travellerTypeOptions.add(getResources().getString(R.string.label_traveller_foreigner));

        listSelectorDialog.show(travellerTypeOptions.toArray(new String[travellerTypeOptions.size()]), new ListSelectorDialog.ListSelectorDialogListener() {
            @Override
            public void selectedItem(String selectedItem, String description) {
                // Only the first option (national) maps to false; any other selection counts as
                // foreigner. Cancelling leaves isForeigner unchanged.
                if (selectedItem.equals(travellerTypeOptions.get(0))) {
                    selectionListener.onSelected(false);
                } else {
                    selectionListener.onSelected(true);
                }
            }

            @Override
            public void selectorCanceled() {}
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_common, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Logout clears the access token, opens the entry screen and finishes this activity so
        // Back cannot return to it. Change password keeps this activity on the stack.
        if (id == R.id.action_logout) {
            ((MainApplication)getApplication()).unsetAccessToken();
            startActivity(new Intent(this, EntryActivity.class));
            finish();
            return true;
        } else if (id == R.id.action_change_password) {
            startActivity(new Intent(this, ChangePasswordActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
