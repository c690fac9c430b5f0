/*
 * Shows the bus trips that can be booked for the search criteria held on MainApplication, lets the
 * user change the travel date, and opens seat assignment for a chosen trip. onCreate sets up the
 * toolbar, the title and the date widget, then calls startLoadingResults. That method runs the
 * REST search on a background task; on success it hands the list to populateRows, which sorts it,
 * turns each option into a string map for a SimpleAdapter and wires row taps. The criteria on
 * MainApplication are the shared state: the date widget's callback replaces them, and every load
 * reads them.
 */
package com.ixdadex.busapp;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ixdadex.busapp.dtos.BusSearchCriteria;
import com.ixdadex.busapp.rest.models.BookableOptionRep;
import com.ixdadex.busapp.tasks.AuthHttpCallAsyncTask;
import com.ixdadex.busapp.utilities.DateTimeUtils;
import com.ixdadex.busapp.utilities.FontCache;
import com.ixdadex.busapp.widgets.BlockDateWidgetHelper;

import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;

public class TripResultsActivity extends BaseLocaleAppCompactActivity {

	/**
	 * Extras the caller puts on the starting intent; they are read only to build the "source -
	 * destination" title, and a missing extra appears as "null" through string concatenation.
	 */
	public static final String INTENT_KEY_SOURCE_NAME = "INTENT_KEY_SOURCE_NAME";
	public static final String INTENT_KEY_DESTINATION_NAME = "INTENT_KEY_DESTINATION_NAME";

	/**
	 * Log tag used when a load starts.
	 */
	public static String TAG = "TripResultsActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trip_results);

		// Toolbar with navigation bar
		Toolbar toolbar = findViewById(R.id.app_bar);
		// Wrapping the app name in a small tag makes the subtitle render smaller than the title.
		CharSequence subtitle = Html.fromHtml("<small>" + getString(R.string.app_name) + "</small>");
		toolbar.setSubtitle(subtitle);
		setSupportActionBar(toolbar);
		// setSupportActionBar on the line above is what makes getSupportActionBar non-null here.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Set page title: source - destination
		setTitle(
				getIntent().getStringExtra(INTENT_KEY_SOURCE_NAME) +
				" - " +
				getIntent().getStringExtra(INTENT_KEY_DESTINATION_NAME)
		);

		// Setup date widget
		TextView dateMonthDayView = findViewById(R.id.dateMonthDay);
		TextView dateDayNameView = findViewById(R.id.dateDayName);
		TextView statusMessageView = findViewById(R.id.statusMessage);
		final MainApplication mainApplication = (MainApplication)getApplication();
		BusSearchCriteria busSearchCriteria = mainApplication.getCurrentBusSearchCriteria();
		// Falls back to the current time only for the widget's starting date; the stored criteria
		// are not changed here.
		Date selectedTravelDate = (busSearchCriteria != null) ?
			busSearchCriteria.getDate() : Calendar.getInstance().getTime();
		// The listener below reads its new date from this same Calendar object, so a date change
		// reaches the criteria only through this instance.
		final Calendar selectedCalendar = Calendar.getInstance();
		selectedCalendar.setTime(selectedTravelDate);
		BlockDateWidgetHelper.setUpDateWidget(this, selectedCalendar, dateMonthDayView, dateDayNameView, statusMessageView,
				new BlockDateWidgetHelper.DateChangeListener() {
					@Override
					public void dateChanged() {
						// Update bus search criteria on main application
						BusSearchCriteria currentBusSearchCriteria = mainApplication.getCurrentBusSearchCriteria();

						// Get selected travel date
						BusSearchCriteria newBusSearchCriteria = new BusSearchCriteria(
								currentBusSearchCriteria.getFromLocationId(), currentBusSearchCriteria.getToLocationId(),
								selectedCalendar.getTime(), currentBusSearchCriteria.getNumPersons(), currentBusSearchCriteria.isForeigner());
						// The new criteria copy the from and to ids, person count and foreigner
						// flag and change only the date. They are stored before reloading because
						// startLoadingResults takes no parameters and reads the criteria from
						// MainApplication.
						mainApplication.setCurrentBusSearchCriteria(newBusSearchCriteria);

						startLoadingResults();
					}
				}
		);

		// First load, using whatever criteria are already stored on MainApplication.
		startLoadingResults();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Each call builds and starts a new task; nothing here cancels a load that is still running,
	 * so results can arrive from more than one.
	 */
	private void startLoadingResults() {
		Log.d(TAG, "Start loading results");

		// To allow inner class access
		final View progressBarWrapper = findViewById(R.id.progressBarWrapper);
		// The progress overlay stays visible until either onSuccess or onError hides it.
		progressBarWrapper.setVisibility(View.VISIBLE);

		final MainApplication application = ((MainApplication)getApplication());
		BusSearchCriteria currentBusSearchCriteria = application.getCurrentBusSearchCriteria();

		// Date in ISO8601 format: yyyy-MM-dd
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
		// yyyy-MM-dd gives a zero-padded year-month-day string, and Locale.ENGLISH keeps ASCII
		// digits, so the server gets the same form whatever language the device uses.
		String travelDateString = dateFormat.format(currentBusSearchCriteria.getDate());

		// Execute the REST call for bookable options in async mode (background thread)
		// REST call will run on background and a callback method will be execute on UI thread
		Call<List<BookableOptionRep>> searchCall = application.getRestApi().getBookableOptions(
				currentBusSearchCriteria.getFromLocationId(),
				currentBusSearchCriteria.getToLocationId(),
				travelDateString,
				currentBusSearchCriteria.getNumPersons(),
				currentBusSearchCriteria.isForeigner());
		// The handler must be set on the task before execute() is called at the end of this
		// method.
		AuthHttpCallAsyncTask<List<BookableOptionRep>> task = new AuthHttpCallAsyncTask<>(this, application, searchCall);

		task.setHandler(new AuthHttpCallAsyncTask.Handler<List<BookableOptionRep>>() {

			@Override
			public void onSuccess(List<BookableOptionRep> bookableOptions) {
				// Hide progress bar
				progressBarWrapper.setVisibility(View.GONE);

				// Render the result list view
				populateRows(bookableOptions);

				// Update status message view
				View statusMessageLayout = findViewById(R.id.statusMessageLayout);
				// An empty list still goes through populateRows, which leaves an empty adapter;
				// the status layout then shows the no-trip text in the Myanmar typeface.
				if (bookableOptions.size() > 0) {
					statusMessageLayout.setVisibility(View.GONE);
				} else {
					// Show status message view with message Not Trip Found
					statusMessageLayout.setVisibility(View.VISIBLE);
					TextView statusMessageView = findViewById(R.id.statusMessage);
					statusMessageView.setText(getResources().getString(R.string.label_no_trip_found));
					statusMessageView.setTypeface(FontCache.getMyanmarTypeface(TripResultsActivity.this, Typeface.NORMAL));
				}
			}

			@Override
			public void onError(Exception e) {
				// Hide progress bar
				progressBarWrapper.setVisibility(View.GONE);

				// Remove current result list
				ListView listViewResults = findViewById(R.id.tripResultsListView);
				// Clearing the adapter removes rows from an earlier successful load, so old trips
				// are not shown next to the error.
				listViewResults.setAdapter(null);

				// Show the error message
				View statusMessageLayout = findViewById(R.id.statusMessageLayout);
				statusMessageLayout.setVisibility(View.VISIBLE);
				TextView statusMessageView = findViewById(R.id.statusMessage);
				String errorMessage = e.getMessage();
				// Network failures arrive as IOException and get a fixed English text. Any other
				// exception shows its own message, which can be null and then leaves the view
				// blank.
				if (e instanceof IOException) {
					// The error is Retrofit internet connection error
					errorMessage = "Internet Connection Error";
				}
				statusMessageView.setText(errorMessage);
				statusMessageView.setTypeface(FontCache.getMyanmarTypeface(TripResultsActivity.this, Typeface.NORMAL));

			}
		});

		task.execute();
	}

	/**
	 * Sorts the given list in place; the click listener indexes that same list, so row positions
	 * match list positions.
	 */
	private void populateRows(final List<BookableOptionRep> bookableOptions) {
		final MainApplication mainApplication = (MainApplication)getApplication();
		boolean useMyanmar = mainApplication.isSetMyanmarLanguage();

		// Sort by main schedule departure datetime
		Collections.sort(bookableOptions, new Comparator<BookableOptionRep>() {
			public int compare(BookableOptionRep b1, BookableOptionRep b2) {
				// Orders rows by the main schedule's departure time, earliest first.
				return (int) (b1.scheduleRep.departureDateTime.getTime() - b2.scheduleRep.departureDateTime.getTime());
			}
		});

		// timeFmt adds the abbreviated month and day after the time; ftime gives the time alone.
		final DateFormat timeFmt = new SimpleDateFormat("h:mm a, MMM d", Locale.ENGLISH);
		final DateFormat ftime = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
		// Groups thousands and drops decimals, so 15000 becomes "15,000".
		final DecimalFormat moneyFormatter = new DecimalFormat("###,###");

		// Add each schedule as item (map) to the data list
		ArrayList<Map<String, String>> data = new ArrayList<Map<String, String>>();

		for (BookableOptionRep bookableOption : bookableOptions) {

			Map<String, String> item = new HashMap<String, String>();

			String busType = bookableOption.busType;
			// The Myanmar bus type is used only when Myanmar is set and that text is non-empty;
			// otherwise the English busType stays.
			if (useMyanmar && bookableOption.busTypeMM != null && !bookableOption.busTypeMM.isEmpty()) {
				busType = mainApplication.getCorrectedMyanmarEncoding(bookableOption.busTypeMM);
			}

			Date subScheduleDeparture = bookableOption.scheduleRep.subRouteDepartureDateTime;

			// Sub schedule departure + bus type
			item.put("name", timeFmt.format(subScheduleDeparture) +
					" (" + DateTimeUtils.getMorningNightDescription(TripResultsActivity.this, subScheduleDeparture) + ")" +
					" - " + busType);

			// Joins the morning or night bus label with the arrival time, for example "<label> |
			// Arrives 6:15 AM, <month> <day>".
			String arrivalDescr = DateTimeUtils.getMorningNightBusDescription(TripResultsActivity.this, subScheduleDeparture) + " | Arrives " + timeFmt.format(bookableOption.scheduleRep.arrivalDateTime);
			// Running route
			String departureDescr = null;
			if (useMyanmar) {
				// Unlike the bus type, the Myanmar route name is used without an empty check.
				departureDescr = mainApplication.getCorrectedMyanmarEncoding(bookableOption.routeNameMM);
			}
			else {
				departureDescr = bookableOption.routeNameEN;
			}
			// Add bus number at the end if available
			if (bookableOption.busNo != null && !bookableOption.busNo.isEmpty()) {
				// The bus number goes on its own line of the same text view.
				departureDescr = departureDescr + "\nBus No# " + bookableOption.busNo;
			}

			item.put("departure_descr", departureDescr);

			// Source and main schedule departure arrival datetime
			String sourceDescr = departureDescr.split("-")[0] +
					"-" + ftime.format(bookableOption.scheduleRep.departureDateTime);
			// sourceDescr takes the text before the first "-" in the route text and adds the main
			// departure time, so a route "A - B" leaving at 7:00 PM gives "A -7:00 PM". When the
			// sub-route leaves at another time, the boarding source name and that time are
			// appended.
			if (!bookableOption.scheduleRep.departureDateTime.equals(subScheduleDeparture)) {
				// getDay returns the day of the week (0 to 6), so the month and day are added only
				// when the two departures fall on different weekdays.
				if (bookableOption.scheduleRep.departureDateTime.getDay() != subScheduleDeparture.getDay()) {
					sourceDescr += ", " + (useMyanmar ? mainApplication.getCorrectedMyanmarEncoding(bookableOption.source.nameMM) : bookableOption.source.nameEN) +
							"-" + timeFmt.format(subScheduleDeparture);
				}
				else {
					sourceDescr += ", " + (useMyanmar ? mainApplication.getCorrectedMyanmarEncoding(bookableOption.source.nameMM) : bookableOption.source.nameEN) +
							"-" + ftime.format(subScheduleDeparture);
				}
			}

			item.put("source_descr", sourceDescr);

			// The drawable id is stored as a string; SimpleAdapter parses it back to an int
			// resource id when it binds the ImageView.
			item.put("departure_image",
					String.valueOf(DateTimeUtils.getMorningNightDrawableResourceId(TripResultsActivity.this, subScheduleDeparture)));

			item.put("arrival_descr", arrivalDescr);

			// Get price for only 1 ticket
			String quantityDescr = moneyFormatter.format(bookableOption.unitprice.amount) +
					" x " + bookableOption.numberOfTicket + " ticket";
			// The total comes from totalprice rather than unit price times ticket count;
			// per_ticket shows, for example, "5,000 x 3 ticket".
			item.put("price_amount", moneyFormatter.format(bookableOption.totalprice.amount));
			item.put("per_ticket", quantityDescr);	// Per ticket price
			// The currency code is upper-cased before display.
			item.put("price_currency", bookableOption.totalprice.currency.toUpperCase());
			data.add(item);
		}

		// Keys and view ids are paired by index, so both arrays must keep the same length and
		// order.
		String[] fromMapping = new String[] {"name", "source_descr", "departure_descr", "departure_image", "arrival_descr",
				"price_amount", "per_ticket", "price_currency"};
		int[] toMapping = new int[] {R.id.listview_item_event_name, R.id.listview_item_event_source_description,
				R.id.listview_item_event_departure_description, R.id.listview_item_event_departure_image, R.id.listview_item_event_arrival_description,
				R.id.price_amount, R.id.per_ticket, R.id.price_currency};
		final ListView listView = findViewById(R.id.tripResultsListView);
		listView.setAdapter(new SimpleAdapter(this, data, R.layout.item_bookable_option, fromMapping, toMapping));

		// OnItemClickListener for item click (navigate to the detail page)
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Guards against a position outside the option list before indexing it.
				if (position < bookableOptions.size()) {
					BookableOptionRep selectedBookableOption = bookableOptions.get(position);
					// The chosen option is stored on MainApplication, and the trip id, sub-route
					// id and ticket count are also passed to SeatAssignmentActivity as extras.
					mainApplication.setCurrentBookableOption(selectedBookableOption);

					// Create new intent and pass the following parameters
					Intent intent = new Intent(TripResultsActivity.this, SeatAssignmentActivity.class);
					intent.putExtra(SeatAssignmentActivity.INTENT_TRIP_ID, selectedBookableOption.tripId);
					intent.putExtra(SeatAssignmentActivity.INTENT_SUBROUTE_ID, selectedBookableOption.subRouteId);
					intent.putExtra(SeatAssignmentActivity.INTENT_NUMBER_OF_TICKETS, selectedBookableOption.numberOfTicket);
					startActivity(intent);
				}
			}

		});
	}

	/**
	 * Returns the row view for an adapter position. Visible rows come from the ListView's
	 * children; others are built by the adapter with no view to reuse and are not attached to the
	 * list. With the first visible position at 10 and five children, positions 10 to 14 are on
	 * screen, so pos 12 gives child 2 and pos 20 gives a new adapter view.
	 */
	public View getViewByPosition(int pos, ListView listView) {
		final int firstListItemPosition = listView.getFirstVisiblePosition();
		final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

		if (pos < firstListItemPosition || pos > lastListItemPosition) {
			return listView.getAdapter().getView(pos, null, listView);
		}
		else {
			final int childIndex = pos - firstListItemPosition;
			return listView.getChildAt(childIndex);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_common, menu);
		// Returning true makes the inflated menu show.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

}
