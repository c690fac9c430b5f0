/*
 * Loads the bus for a trip, draws its seat grid and lets the user pick exactly as many available
 * seats as tickets requested, then reserves them. onCreate shows a progress layout and requests
 * buses using the trip id and ticket count from the intent. On success, the first bus goes to
 * popluateBusLayoutView, which builds the table rows, a click handler for each available seat, and
 * the Continue handler. Two sets, the selected buttons and the selected seat ids, are shared by
 * those handlers and always change together. Continue sends the ids with the sub-route id and the
 * foreigner flag, then opens TravellerInfoActivity with the reservation id and seat numbers.
 */
package com.ixdadex.busapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ixdadex.busapp.presenters.TripSummaryPresenter;
import com.ixdadex.busapp.rest.models.BusRep;
import com.ixdadex.busapp.rest.models.ReservedSeatRep;
import com.ixdadex.busapp.rest.models.SeatRep;
import com.ixdadex.busapp.rest.models.SeatStatusRep;
import com.ixdadex.busapp.rest.models.TravellerGroupType;
import com.ixdadex.busapp.tasks.AuthHttpCallAsyncTask;
import com.ixdadex.busapp.widgets.AlertDialogHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;

public class SeatAssignmentActivity extends BaseLocaleAppCompactActivity {
    /**
     * Intent extra keys: the trip id is read in onCreate, the sub-route id when Continue is
     * tapped, and the ticket count defaults to one.
     */
    public static final String INTENT_TRIP_ID = "INTENT_TRIP_ID";
    public static final String INTENT_SUBROUTE_ID = "INTENT_SUBROUTE_ID";
    public static final String INTENT_NUMBER_OF_TICKETS = "INTENT_NUMBER_OF_TICKETS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress);
        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);

        String tripId = getIntent().getStringExtra(INTENT_TRIP_ID);

        final int numberOfTickets = getIntent().getIntExtra(INTENT_NUMBER_OF_TICKETS, 1);

        final MainApplication application = (MainApplication) getApplication();

        Call<List<BusRep>> call = application.getRestApi().getBusesForTrip(tripId, numberOfTickets);
        AuthHttpCallAsyncTask<List<BusRep>> task = new
                AuthHttpCallAsyncTask<List<BusRep>>(this, application, call);
        task.setHandler(new AuthHttpCallAsyncTask.Handler<List<BusRep>>() {
            @Override
            public void onSuccess(List<BusRep> buses) {
                // With an empty list, the progress layout stays on screen and no message is shown.
                if (buses.size() > 0) {
                    popluateBusLayoutView(buses.get(0), numberOfTickets);
                }
            }

            @Override
            public void onError(Exception e) {
                AlertDialogHelper.showErrorDialog(SeatAssignmentActivity.this, "Bus Error", e.getMessage());
            }
        });
        task.execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_common, menu);
        return true;
    }

    /**
     * No menu items are handled here; every selection goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    private void popluateBusLayoutView(final BusRep bus, final int numberOfTickets) {
        setContentView(R.layout.activity_seat_assignment);
            Toolbar toolbar = findViewById(R.id.app_bar);
            toolbar.setSubtitle(Html.fromHtml("<small>" + getString(R.string.app_name) + "</small>"));
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        MainApplication application = (MainApplication) getApplication();

        new TripSummaryPresenter().show(this, application.getCurrentBookableOption(), null);

        // Each seat tap adds or removes a button and its id together, so both sets always have the
        // same size; the button set's size decides when Continue is enabled.
        final Set<Button> selectedSeatButtons = new HashSet<Button>();
        final Set<String> selectedSeatIds = new HashSet<String>();

        // Starts at 4 and only grows; used as the weight sum of each row.
        int maxColumns = 4;

        SparseArray<SeatRep> seatSparseArray = new SparseArray<SeatRep>();
        for (SeatRep seat : bus.seatRepList) {
            // Packs a grid position into one key, so row 3 column 2 gives 32. Keys stay distinct
            // only while columns are 0 to 9; row 1 column 12 and row 2 column 2 would both give
            // 22.
            seatSparseArray.put(seat.row * 10 + seat.column, seat);
            if (seat.column > maxColumns) { maxColumns = seat.column; } // Determine max columns
        }

        final TextView seatSelectionInfoView = findViewById(R.id.seat_selection_info);
        seatSelectionInfoView.setText("Selected: 0/" + numberOfTickets);

        final Button continueButton = findViewById(R.id.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog and the disabled button block repeat submissions while the
                // request runs; both success and error restore them.
                final ProgressDialog progressDialog =
                        ProgressDialog.show(SeatAssignmentActivity.this, "Seats",
                                "Submitting seats. Please wait...");
                continueButton.setEnabled(false);
                ReservedSeatRep reservedSeatRep = new ReservedSeatRep();
                String subRouteId = getIntent().getStringExtra(INTENT_SUBROUTE_ID);
                reservedSeatRep.subRouteId = subRouteId;
                reservedSeatRep.reservedSeatIdList = new ArrayList<String>(selectedSeatIds);

                final MainApplication app = (MainApplication) getApplication();
                // foreign is set only when search criteria exist; otherwise ReservedSeatRep keeps
                // its default.
                if (app.getCurrentBusSearchCriteria() != null)
                    reservedSeatRep.foreign = app.getCurrentBusSearchCriteria().isForeigner();

                Call<ReservedSeatRep> call = app.getRestApi().reserveSeats(reservedSeatRep);
                AuthHttpCallAsyncTask<ReservedSeatRep> task = new
                        AuthHttpCallAsyncTask<ReservedSeatRep>(SeatAssignmentActivity.this, app, call);
                task.setHandler(new AuthHttpCallAsyncTask.Handler<ReservedSeatRep>() {
                    @Override
                    public void onSuccess(ReservedSeatRep reservedSeatRep) {
                        progressDialog.dismiss();
                        continueButton.setEnabled(true);

                        // Maps the selected ids to seat numbers by scanning the bus seats. The
                        // order follows HashSet iteration, not the order the user tapped.
                        ArrayList<String> selectedSeats = new ArrayList<String>();
                        for (String selectedSeatId : selectedSeatIds) {
                            for (SeatRep busSeat : bus.seatRepList) {
                                if (selectedSeatId.equals(busSeat.id)) {
                                    selectedSeats.add(busSeat.seatNo);
                                }
                            }
                        }
                        Intent intent = new Intent(SeatAssignmentActivity.this, TravellerInfoActivity.class);
                        intent.putExtra(TravellerInfoActivity.SEATS_RESERVATION_ID, reservedSeatRep.id);
                        intent.putStringArrayListExtra(TravellerInfoActivity.INTENT_KEY_SEAT_NUMBERS, selectedSeats);

                        startActivity(intent);
                    }
                    @Override
                    public void onError(Exception e) {
                        progressDialog.dismiss();
                        continueButton.setEnabled(true);
                        AlertDialogHelper.showErrorDialog(SeatAssignmentActivity.this, "Seat Assign Error", e.getMessage());
                    }
                });
                task.execute();
            }
        });

        // Stays disabled until the number of selected seats equals numberOfTickets.
        continueButton.setEnabled(false);

        TableLayout seatsTableLayout = findViewById(R.id.seatsTableLayout);
        seatsTableLayout.setStretchAllColumns(true);

        // Rows and columns are 1-based and come from the bus type dimensions. Every grid position
        // must have a SeatRep under its packed key, since seat.isSeat is read with no null check.
        for(int i = 1; i <= bus.busTypeRep.numOfRow; i++) {
            TableRow row= new TableRow(this);
            row.setGravity(Gravity.CENTER);
            row.setPadding(0, 10, 0, 10);
            TableRow.LayoutParams cellParam = new  TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);

            cellParam.topMargin = 0;
            cellParam.rightMargin = 30;
            cellParam.leftMargin = 30;

            row.setLayoutParams(cellParam);

            row.setWeightSum(maxColumns);
            for(int j = 1; j <= bus.busTypeRep.numOfColumn; j++) {
                SeatRep seat = seatSparseArray.get(i * 10 + j);
                // Positions that are not seats get an invisible, disabled button with the same
                // weight, so the aisle still takes up a column's width.
                if (!seat.isSeat) {
                    Button aisle = new Button(this);
                    cellParam = new  TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                    cellParam.weight = 1;
                    aisle.setLayoutParams(cellParam);
                    aisle.setText("");
                    aisle.setBackgroundResource(R.drawable.shape_aisle);
                    aisle.setEnabled(false);
                    aisle.setVisibility(View.INVISIBLE);
                    row.addView(aisle);
                } else {
                    final Button button = new Button(this);
                    cellParam = new  TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                    cellParam.weight = 1;

                    button.setLayoutParams(cellParam);
                    button.setText(seat.seatNo);
                    button.setTextSize(14);

                    if (seat.seatStatusType == SeatStatusRep.AVAILABLE) {
                        final String seatId = seat.id;

                        button.setBackgroundResource(R.drawable.shape_seat);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A selected seat is released; an unselected one is taken only
                                // while fewer than numberOfTickets are chosen. For example, with 2
                                // tickets and seats A and B chosen, tapping C does nothing until A
                                // or B is released.
                                if (selectedSeatButtons.contains(button)) {
                                    button.setBackgroundResource(R.drawable.shape_seat);
                                    selectedSeatButtons.remove(button);
                                    selectedSeatIds.remove(seatId);
                                } else if (selectedSeatButtons.size() < numberOfTickets) {
                                    button.setBackgroundResource(R.drawable.shape_seat_selected);
                                    selectedSeatButtons.add(button);
                                    selectedSeatIds.add(seatId);
                                }
                                seatSelectionInfoView.setText("Selected: " + selectedSeatButtons.size() + "/" + numberOfTickets);
                                continueButton.setEnabled(selectedSeatButtons.size() == numberOfTickets);
                            }
                        });
                    } else {
                        // For unavailable seats that have a traveller group, the seat number is
                        // replaced by a larger fixed symbol for that group.
                        if (seat.travellerGroupType != null) {
                            button.setTextSize(18);
                            if (seat.travellerGroupType == TravellerGroupType.FEMALE_ONLY) {
                                button.setText("\uD83D\uDC69");
                            } else if (seat.travellerGroupType == TravellerGroupType.MALE_ONLY) {
                                button.setText("\uD83D\uDC68");
                            } else {
                                button.setText("\uD83D\uDC6A");
                            }
                        }
                        // A pending seat gets its own symbol, overriding any group symbol, and
                        // tapping it explains the temporary hold. Other unavailable seats get the
                        // disabled shape and no click handler.
                        if (seat.seatStatusType == SeatStatusRep.PENDING) {
                            button.setBackgroundResource(R.drawable.shape_seat_pending);
                            button.setText("\uD83D\uDD58");
                            button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new AlertDialog.Builder(SeatAssignmentActivity.this)
                                            .setTitle("Temporarily Hold")
                                            .setMessage("This seat is currently being viewed by another user.\n\n" +
                                                    "It may be free 10 minutes later if that user does not complete the booking.").show();
                                }
                            });
                        } else {
                            button.setBackgroundResource(R.drawable.shape_seat_disabled);
                        }
                    }
                    row.addView(button);
                }
            }
            seatsTableLayout.addView(row);
        }
        // An empty padded row after the grid adds space below the last seat row.
        TableRow row= new TableRow(this);
        row.setGravity(Gravity.CENTER);
        row.setPadding(0, 40, 0, 40);
        seatsTableLayout.addView(row);

    }
}
