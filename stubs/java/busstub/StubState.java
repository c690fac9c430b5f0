// In-memory state and rules of the stand-in for the operator's REST server and the settlement
// server, for running and testing the app on this machine: every answer is computed from the
// seed and from what was posted before.
package busstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdadex.busapp.api.agentsettlement.dtos.SettlementSessionCreateRequestDTO;
import com.ixdadex.busapp.api.agentsettlement.dtos.SettlementSessionDTO;
import com.ixdadex.busapp.rest.models.AgentRep;
import com.ixdadex.busapp.rest.models.AuthenticationTokenRep;
import com.ixdadex.busapp.rest.models.BookableOptionRep;
import com.ixdadex.busapp.rest.models.BookingInfoListRep;
import com.ixdadex.busapp.rest.models.BookingInfoRep;
import com.ixdadex.busapp.rest.models.BookingStatus;
import com.ixdadex.busapp.rest.models.BusRep;
import com.ixdadex.busapp.rest.models.BusTypeRep;
import com.ixdadex.busapp.rest.models.CredentialsRep;
import com.ixdadex.busapp.rest.models.CreditPaymentInfoRep;
import com.ixdadex.busapp.rest.models.CreditSummaryRep;
import com.ixdadex.busapp.rest.models.GateRep;
import com.ixdadex.busapp.rest.models.InvoiceRep;
import com.ixdadex.busapp.rest.models.LocationRep;
import com.ixdadex.busapp.rest.models.PaymentInfoRep;
import com.ixdadex.busapp.rest.models.PriceRep;
import com.ixdadex.busapp.rest.models.ReservedSeatRep;
import com.ixdadex.busapp.rest.models.RouteRep;
import com.ixdadex.busapp.rest.models.ScheduleRep;
import com.ixdadex.busapp.rest.models.SeatRep;
import com.ixdadex.busapp.rest.models.SeatStatusRep;
import com.ixdadex.busapp.rest.models.SeatTemplateRep;
import com.ixdadex.busapp.rest.models.SubRouteRep;
import com.ixdadex.busapp.rest.models.TicketRep;
import com.ixdadex.busapp.rest.models.TravellerGroupType;
import com.ixdadex.busapp.rest.models.TravellerRep;
import com.ixdadex.busapp.rest.models.TripRep;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Ids: a trip is "routeId-departureIndex-yyyyMMdd" (e.g. "1-0-20261212"), a sub-route is the
 * trip id plus "-fromLocationId-toLocationId" (e.g. "1-0-20261212-1-4"), a seat is the trip id
 * plus "-seatNo" (e.g. "1-0-20261212-A1"). Seats are held or booked for the whole trip. Callers
 * synchronize on this object.
 */
public class StubState {
    static final long HOLD_MILLIS = 10 * 60 * 1000L;
    private static final DateTimeFormatter TRIP_DATE = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter REF_DATE = DateTimeFormatter.ofPattern("yyMMdd");

    /** A client error: the HTTP status and the errorCode and errorMessage headers. */
    public static class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    static ApiError badRequest(String message) {
        return new ApiError(400, "BAD_REQUEST", message);
    }

    static ApiError notFound(String message) {
        return new ApiError(404, "TK_BS_00001", message);
    }

    private static class Account {
        String id;
        String name;
        String password;
        String locationId;
        double deposit;
        double creditLimit;
        double used;
    }

    private static class Hold {
        String id;
        String agentId;
        String subRouteId;
        String tripId;
        List<String> seatNos;
        boolean foreign;
        long createdMillis;
        boolean used;
    }

    private static class Booking {
        BookingInfoRep rep;
        String agentId;
        String tripId;
        Set<String> seatNos;
        TravellerGroupType groupType;
        LocalDateTime bookedAt;
        LocalDateTime departsAt;
        boolean onCredit;
        boolean settled;
    }

    private static class Invoice {
        InvoiceRep rep;
        String agentId;
        boolean paid;
    }

    /** One daily departure of a route on one date. */
    private record Trip(Seed.Route route, int departure, LocalDate date) {
        String id() {
            return route.id + "-" + departure + "-" + date.format(TRIP_DATE);
        }

        Seed.Departure dep() {
            return route.departures.get(departure);
        }

        LocalDateTime start() {
            return date.atTime(LocalTime.parse(dep().time));
        }

        LocalDateTime at(String locationId) {
            for (Seed.Stop stop : route.stops) {
                if (stop.locationId.equals(locationId)) {
                    return start().plusMinutes(stop.minutes);
                }
            }
            throw new IllegalStateException("Location " + locationId + " is not on route " + route.id);
        }
    }

    /** A sold sub-route on one trip. */
    private record Leg(Trip trip, Seed.SubRoute sub) {
        String id() {
            return trip.id() + "-" + sub.from + "-" + sub.to;
        }
    }

    private final Seed seed;
    private final Map<String, Seed.Location> locations = new LinkedHashMap<>();
    private final Map<String, Seed.Route> routes = new LinkedHashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Hold> holds = new HashMap<>();
    private final Map<String, Booking> bookings = new LinkedHashMap<>();
    private final Map<String, Invoice> invoices = new LinkedHashMap<>();
    private final Map<String, String> paymentTokens = new HashMap<>();
    private long nextBookingId = 1001;
    private long nextHoldId = 1;
    private long nextInvoiceId = 1;
    private long nextPaymentId = 1;

    public StubState(Seed seed) {
        this.seed = seed;
        for (Seed.Location location : seed.locations) {
            locations.put(location.id, location);
        }
        for (Seed.Route route : seed.routes) {
            routes.put(route.id, route);
        }
        for (Seed.Agent agent : seed.agents) {
            Account account = new Account();
            account.id = agent.id;
            account.name = agent.name;
            account.password = agent.password;
            account.locationId = agent.locationId;
            account.deposit = agent.deposit;
            account.creditLimit = agent.creditLimit;
            accounts.put(agent.id, account);
        }
    }

    String operatorId() {
        return seed.operatorId;
    }

    /** The agent id the token was issued to, or null. */
    String agentForToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    // ---- user and agent ----

    AuthenticationTokenRep authenticate(CredentialsRep credentials, Map<String, String> headers) {
        AuthenticationTokenRep reply = new AuthenticationTokenRep();
        if (credentials == null) {
            return reply;
        }
        for (Account account : accounts.values()) {
            if (account.name.equals(credentials.username) && account.password.equals(credentials.password)) {
                reply.authenticated = true;
                reply.authenticationToken = UUID.randomUUID().toString().replace("-", "");
                tokens.put(reply.authenticationToken, account.id);
                headers.put("Userid", account.id);
                headers.put("Locationid", account.locationId);
                return reply;
            }
        }
        return reply;
    }

    JsonObject changePassword(String agentId, JsonObject body, Map<String, String> headers) {
        Account account = accounts.get(agentId);
        String userId = string(body, "userId");
        String current = string(body, "currentPassword");
        String password = string(body, "password");
        String confirmed = string(body, "confirmedPassword");
        JsonObject reply = new JsonObject();
        boolean ok = (userId == null || userId.equals(agentId))
                && account.password.equals(current)
                && password != null && !password.isEmpty() && password.equals(confirmed);
        reply.addProperty("result", ok);
        if (ok) {
            account.password = password;
            reply.addProperty("password", password);
            headers.put("Userid", account.id);
            headers.put("username", account.name);
            headers.put("Locationid", account.locationId);
        }
        return reply;
    }

    AgentRep agent(String agentId) {
        Account account = accounts.get(agentId);
        if (account == null) {
            throw notFound("No agent " + agentId);
        }
        AgentRep rep = new AgentRep();
        rep.depositAmount = price(account.deposit);
        rep.creditLimit = price(account.creditLimit);
        rep.usedAmount = price(account.used);
        return rep;
    }

    // ---- trips and seats ----

    List<LocationRep> locations() {
        List<LocationRep> list = new ArrayList<>();
        for (Seed.Location location : locations.values()) {
            list.add(location(location.id));
        }
        return list;
    }

    List<BookableOptionRep> bookableOptions(String sourceId, String destinationId, String departureDate,
                                            int numberOfTicket, boolean foreign) {
        LocalDate day = day(departureDate, "departuredate");
        if (numberOfTicket < 1) {
            throw badRequest("numberofticket must be at least 1");
        }
        List<BookableOptionRep> options = new ArrayList<>();
        for (Seed.Route route : routes.values()) {
            for (Seed.SubRoute sub : route.subRoutes) {
                if (!sub.from.equals(sourceId) || !sub.to.equals(destinationId)) {
                    continue;
                }
                // A trip that started on an earlier day may reach the source on the day asked for.
                int daysBack = minutesAt(route, sub.from) / 1440 + 1;
                for (int back = daysBack; back >= 0; back--) {
                    for (int dep = 0; dep < route.departures.size(); dep++) {
                        Leg leg = new Leg(new Trip(route, dep, day.minusDays(back)), sub);
                        if (leg.trip().at(sub.from).toLocalDate().equals(day)
                                && freeSeatCount(leg.trip()) >= numberOfTicket) {
                            options.add(option(leg, numberOfTicket, foreign));
                        }
                    }
                }
            }
        }
        options.sort(Comparator.comparing(o -> o.scheduleRep.subRouteDepartureDateTime));
        return options;
    }

    private BookableOptionRep option(Leg leg, int numberOfTicket, boolean foreign) {
        Trip trip = leg.trip();
        BookableOptionRep option = new BookableOptionRep();
        option.tripId = trip.id();
        option.subRouteId = leg.id();
        option.routeNameEN = trip.route().routeNameEN;
        option.routeNameMM = trip.route().routeNameMM;
        option.busType = seed.busType.name;
        option.busTypeMM = seed.busType.nameMM;
        option.busNo = trip.dep().busNo;
        option.source = location(leg.sub().from);
        option.scheduleRep = schedule(leg);
        option.numberOfTicket = numberOfTicket;
        double unit = foreign ? leg.sub().foreignPrice : leg.sub().nationalPrice;
        option.unitprice = price(unit);
        option.totalprice = price(unit * numberOfTicket);
        return option;
    }

    List<BusRep> buses(String tripId) {
        Trip trip = trip(tripId);
        if (trip == null) {
            throw notFound("No trip " + tripId);
        }
        Map<String, Booking> booked = bookedSeats(trip.id());
        Set<String> held = heldSeats(trip.id());
        BusRep bus = new BusRep();
        bus.busTypeRep = new BusTypeRep();
        bus.busTypeRep.numOfRow = seed.busType.seatGrid.size();
        bus.busTypeRep.numOfColumn = columnCount();
        bus.seatRepList = new ArrayList<>();
        for (int row = 1; row <= bus.busTypeRep.numOfRow; row++) {
            List<String> cells = seed.busType.seatGrid.get(row - 1);
            for (int column = 1; column <= bus.busTypeRep.numOfColumn; column++) {
                String seatNo = column <= cells.size() ? cells.get(column - 1) : "";
                SeatRep seat = new SeatRep();
                seat.row = row;
                seat.column = column;
                seat.isSeat = !seatNo.isEmpty();
                if (seat.isSeat) {
                    seat.id = trip.id() + "-" + seatNo;
                    seat.seatNo = seatNo;
                    Booking booking = booked.get(seatNo);
                    if (booking != null) {
                        seat.seatStatusType = SeatStatusRep.CONFIRMED;
                        seat.travellerGroupType = booking.groupType;
                    } else if (held.contains(seatNo)) {
                        seat.seatStatusType = SeatStatusRep.PENDING;
                    } else {
                        seat.seatStatusType = SeatStatusRep.AVAILABLE;
                    }
                } else {
                    seat.seatStatusType = SeatStatusRep.NONE;
                }
                bus.seatRepList.add(seat);
            }
        }
        List<BusRep> list = new ArrayList<>();
        list.add(bus);
        return list;
    }

    ReservedSeatRep reserve(String agentId, ReservedSeatRep request) {
        if (request == null || request.subRouteId == null) {
            throw badRequest("subRouteId is required");
        }
        Leg leg = leg(request.subRouteId);
        if (leg == null) {
            throw badRequest("No sub-route " + request.subRouteId);
        }
        if (request.reservedSeatIdList == null || request.reservedSeatIdList.isEmpty()) {
            throw badRequest("reservedSeatIdList is empty");
        }
        String tripId = leg.trip().id();
        Set<String> seatNos = new LinkedHashSet<>();
        for (String seatId : request.reservedSeatIdList) {
            String seatNo = seatId != null && seatId.startsWith(tripId + "-")
                    ? seatId.substring(tripId.length() + 1) : null;
            if (seatNo == null || !allSeatNos().contains(seatNo)) {
                throw seatTaken("No seat " + seatId + " on trip " + tripId);
            }
            if (!seatNos.add(seatNo)) {
                throw badRequest("Seat " + seatId + " is listed twice");
            }
        }
        Map<String, Booking> booked = bookedSeats(tripId);
        Set<String> held = heldSeats(tripId);
        for (String seatNo : seatNos) {
            if (booked.containsKey(seatNo) || held.contains(seatNo)) {
                throw seatTaken("Seat " + seatNo + " is already held or booked");
            }
        }
        Hold hold = new Hold();
        hold.id = String.valueOf(nextHoldId++);
        hold.agentId = agentId;
        hold.subRouteId = leg.id();
        hold.tripId = tripId;
        hold.seatNos = new ArrayList<>(seatNos);
        hold.foreign = request.foreign;
        hold.createdMillis = System.currentTimeMillis();
        holds.put(hold.id, hold);

        ReservedSeatRep reply = new ReservedSeatRep();
        reply.id = hold.id;
        reply.subRouteId = hold.subRouteId;
        reply.reservedSeatIdList = new ArrayList<>(request.reservedSeatIdList);
        reply.foreign = hold.foreign;
        return reply;
    }

    private static ApiError seatTaken(String message) {
        return new ApiError(400, "TK_RS_00002", message);
    }

    // ---- bookings ----

    BookingInfoRep book(String agentId, BookingInfoRep request) {
        if (request == null) {
            throw badRequest("Booking body is required");
        }
        Hold hold = request.reservedSeatId == null ? null : holds.get(request.reservedSeatId);
        if (hold == null || !hold.agentId.equals(agentId) || !isActive(hold)) {
            throw new ApiError(400, "TK_BS_00013", "Seat reservation is unknown, used or expired");
        }
        TravellerRep traveller = request.primaryTraveller;
        if (traveller == null || traveller.name == null || traveller.name.isBlank()) {
            throw badRequest("primaryTraveller with a name is required");
        }
        hold.used = true;
        Leg leg = leg(hold.subRouteId);
        Trip trip = leg.trip();
        LocalDateTime now = LocalDateTime.now();

        Booking booking = new Booking();
        booking.agentId = agentId;
        booking.tripId = trip.id();
        booking.seatNos = new LinkedHashSet<>(sortedSeatNos(hold.seatNos));
        booking.groupType = traveller.travellerGroupType;
        booking.bookedAt = now;
        booking.departsAt = trip.at(leg.sub().from);

        BookingInfoRep rep = new BookingInfoRep();
        rep.id = String.valueOf(nextBookingId++);
        rep.bookingReferenceNumber = "TK" + now.format(REF_DATE) + rep.id;
        rep.bookingStatus = BookingStatus.PROCESSING;
        rep.bookingDate = date(now);
        rep.reservedSeatId = hold.id;
        rep.deviceNumber = request.deviceNumber;
        rep.primaryTraveller = new TravellerRep();
        rep.primaryTraveller.name = traveller.name;
        rep.primaryTraveller.primaryPhone = traveller.primaryPhone;
        rep.primaryTraveller.travellerGroupType = traveller.travellerGroupType;
        rep.specialRequest = request.specialRequest;

        rep.tripRep = new TripRep();
        rep.tripRep.routeRep = new RouteRep();
        rep.tripRep.routeRep.routeNameEN = trip.route().routeNameEN;
        rep.tripRep.routeRep.routeNameMM = trip.route().routeNameMM;
        rep.tripRep.source = location(trip.route().stops.get(0).locationId);
        rep.tripRep.destination = location(trip.route().stops.get(trip.route().stops.size() - 1).locationId);
        rep.tripRep.scheduleRep = schedule(leg);
        rep.tripRep.checkInTime = date(booking.departsAt.minusMinutes(seed.checkInMinutes));
        rep.tripRep.departureGate = new GateRep();
        rep.tripRep.departureGate.nameEN = trip.dep().gate;

        rep.subRouteRep = new SubRouteRep();
        rep.subRouteRep.source = location(leg.sub().from);
        rep.subRouteRep.destination = location(leg.sub().to);
        rep.busNo = trip.dep().busNo;
        rep.numberOfTicket = booking.seatNos.size();
        rep.ticketRepList = new ArrayList<>();
        for (String seatNo : booking.seatNos) {
            TicketRep ticket = new TicketRep();
            ticket.busNo = rep.busNo;
            ticket.seatTemplate = new SeatTemplateRep();
            ticket.seatTemplate.seatNo = seatNo;
            ticket.seatTemplate.seatType = seed.busType.seatType;
            rep.ticketRepList.add(ticket);
        }
        double unit = hold.foreign ? leg.sub().foreignPrice : leg.sub().nationalPrice;
        double total = unit * rep.numberOfTicket;
        double commission = Math.round(total * seed.agentCommissionPercent / 100.0);
        rep.totalAmount = price(total);
        rep.totalAgentCommissionAmount = price(commission);
        rep.totalNetAmount = price(total - commission);

        booking.rep = rep;
        bookings.put(rep.id, booking);
        return rep;
    }

    BookingInfoRep booking(String agentId, String bookingId) {
        return ownBooking(agentId, bookingId).rep;
    }

    private Booking ownBooking(String agentId, String bookingId) {
        Booking booking = bookingId == null ? null : bookings.get(bookingId);
        if (booking == null || !booking.agentId.equals(agentId)) {
            throw notFound("No booking " + bookingId);
        }
        return booking;
    }

    CreditPaymentInfoRep payOnCredit(String agentId, CreditPaymentInfoRep request) {
        Booking booking = ownBooking(agentId, request == null ? null : request.bookingId);
        if (booking.rep.bookingStatus == BookingStatus.CONFIRMED) {
            throw new ApiError(400, "TK_BS_00010", "Booking " + booking.rep.id + " is already confirmed");
        }
        Account account = accounts.get(agentId);
        double net = booking.rep.totalNetAmount.amount;
        if (net > account.deposit + account.creditLimit - account.used) {
            throw new ApiError(400, "PS_BS_00001", "Balance is not enough");
        }
        booking.rep.bookingStatus = BookingStatus.CONFIRMED;
        booking.onCredit = true;
        booking.settled = false;
        account.used += net;
        CreditPaymentInfoRep reply = new CreditPaymentInfoRep();
        reply.bookingId = booking.rep.id;
        return reply;
    }

    BookingInfoListRep bookings(String agentId, String status, String departureDate, int offset, Integer numOfRow,
                                String sortBy) {
        BookingStatus wanted = null;
        if (status != null) {
            try {
                wanted = BookingStatus.valueOf(status);
            } catch (IllegalArgumentException e) {
                throw badRequest("Unknown bookingstatus " + status);
            }
        }
        LocalDate day = departureDate == null ? null : day(departureDate, "departuredate");
        List<Booking> matching = new ArrayList<>();
        for (Booking booking : bookings.values()) {
            if (booking.agentId.equals(agentId)
                    && (wanted == null || booking.rep.bookingStatus == wanted)
                    && (day == null || booking.departsAt.toLocalDate().equals(day))) {
                matching.add(booking);
            }
        }
        if (sortBy == null || sortBy.equals("bookingdate")) {
            // Newest first; of two made at the same moment, the later id first.
            matching.sort(Comparator.comparing((Booking b) -> b.bookedAt).thenComparing(b -> idNumber(b))
                    .reversed());
        } else if (sortBy.equals("departuredate")) {
            matching.sort(Comparator.comparing((Booking b) -> b.departsAt).thenComparing(b -> idNumber(b)));
        } else {
            throw badRequest("Unknown sortby " + sortBy);
        }
        BookingInfoListRep reply = new BookingInfoListRep();
        reply.bookingInfoRepList = page(matching, offset, numOfRow);
        reply.totalRowCount = matching.size();
        return reply;
    }

    BookingInfoListRep outstanding(String tokenAgentId, String agentId, String bookingDate, String departureDate,
                                   int offset, Integer numOfRow) {
        String owner = agentId == null ? tokenAgentId : agentId;
        Account account = accounts.get(owner);
        if (account == null) {
            throw notFound("No agent " + owner);
        }
        LocalDate bookedBy = bookingDate == null ? null : day(bookingDate, "bookingdate");
        LocalDate departsBy = departureDate == null ? null : day(departureDate, "departuredate");
        List<Booking> matching = new ArrayList<>();
        for (Booking booking : outstandingOf(owner)) {
            if ((bookedBy == null || !booking.bookedAt.toLocalDate().isAfter(bookedBy))
                    && (departsBy == null || !booking.departsAt.toLocalDate().isAfter(departsBy))) {
                matching.add(booking);
            }
        }
        if (bookedBy == null && departsBy != null) {
            matching.sort(Comparator.comparing((Booking b) -> b.departsAt).thenComparing(b -> idNumber(b)));
        } else {
            matching.sort(Comparator.comparing((Booking b) -> b.bookedAt).thenComparing(b -> idNumber(b)));
        }
        BookingInfoListRep reply = new BookingInfoListRep();
        reply.bookingInfoRepList = page(matching, offset, numOfRow);
        reply.totalRowCount = matching.size();
        reply.bookingInfoIdList = new ArrayList<>();
        for (Booking booking : matching) {
            reply.totalAmount += booking.rep.totalNetAmount.amount;
            reply.bookingInfoIdList.add(booking.rep.id);
        }
        reply.depositAccountRep = new CreditSummaryRep();
        reply.depositAccountRep.depositAmount = price(account.deposit);
        reply.depositAccountRep.creditLimit = price(account.creditLimit);
        reply.depositAccountRep.usedAmount = price(account.used);
        return reply;
    }

    private List<Booking> outstandingOf(String agentId) {
        List<Booking> list = new ArrayList<>();
        for (Booking booking : bookings.values()) {
            if (booking.agentId.equals(agentId) && booking.rep.bookingStatus == BookingStatus.CONFIRMED
                    && booking.onCredit && !booking.settled) {
                list.add(booking);
            }
        }
        return list;
    }

    /** The agent's outstanding bookings with these ids, each checked, in the order given. */
    private List<Booking> outstandingByIds(String agentId, List<String> bookingIds, int status) {
        if (bookingIds == null || bookingIds.isEmpty()) {
            throw badRequest("No booking ids");
        }
        List<Booking> outstanding = outstandingOf(agentId);
        List<Booking> list = new ArrayList<>();
        for (String id : new LinkedHashSet<>(bookingIds)) {
            Booking booking = bookings.get(id);
            if (booking == null || !outstanding.contains(booking)) {
                throw new ApiError(status, "TK_BS_00001", "Booking " + id + " is not an outstanding booking");
            }
            list.add(booking);
        }
        return list;
    }

    // ---- invoices and payments ----

    InvoiceRep invoice(String agentId, InvoiceRep request) {
        if (request == null) {
            throw badRequest("Invoice body is required");
        }
        List<Booking> list = outstandingByIds(agentId, request.bookingIdList, 404);
        double total = 0;
        InvoiceRep rep = new InvoiceRep();
        rep.bookingIdList = new ArrayList<>();
        for (Booking booking : list) {
            total += booking.rep.totalNetAmount.amount;
            rep.bookingIdList.add(booking.rep.id);
        }
        rep.invoiceId = String.valueOf(nextInvoiceId++);
        rep.invoiceRefNumber = "INV" + LocalDate.now().format(REF_DATE) + rep.invoiceId;
        rep.invoiceType = "SETTLEMENT";
        rep.invoiceStatus = "UNPAID";
        rep.totalNetAmount = price(total);
        rep.paymentInfoRep = new PaymentInfoRep();
        rep.paymentInfoRep.invoiceId = rep.invoiceId;
        rep.paymentInfoRep.paymentType = request.paymentInfoRep == null ? null : request.paymentInfoRep.paymentType;
        rep.paymentInfoRep.merchantId = seed.payment.merchantId;
        rep.paymentInfoRep.merchantKey = seed.payment.merchantKey;
        rep.paymentInfoRep.paymentUrl = seed.payment.paymentUrl;
        Invoice invoice = new Invoice();
        invoice.rep = rep;
        invoice.agentId = agentId;
        invoices.put(rep.invoiceId, invoice);
        return rep;
    }

    private Invoice ownInvoice(String agentId, String invoiceId) {
        Invoice invoice = invoiceId == null ? null : invoices.get(invoiceId);
        if (invoice == null || !invoice.agentId.equals(agentId)) {
            throw notFound("No invoice " + invoiceId);
        }
        return invoice;
    }

    PaymentInfoRep pay(String agentId, PaymentInfoRep request) {
        Invoice invoice = ownInvoice(agentId, request == null ? null : request.invoiceId);
        if (invoice.paid) {
            throw new ApiError(400, "TK_BS_00010", "Invoice " + invoice.rep.invoiceId + " is already paid");
        }
        invoice.paid = true;
        invoice.rep.invoiceStatus = "PAID";
        invoice.rep.paidDateInString = new Date();
        invoice.rep.paymentReference = request.transactionId;
        Account account = accounts.get(agentId);
        for (String id : invoice.rep.bookingIdList) {
            Booking booking = bookings.get(id);
            if (!booking.settled) {
                booking.settled = true;
                account.used -= booking.rep.totalNetAmount.amount;
            }
        }
        PaymentInfoRep reply = new PaymentInfoRep();
        reply.paymentInfoId = String.valueOf(nextPaymentId++);
        reply.invoiceId = invoice.rep.invoiceId;
        reply.transactionId = request.transactionId;
        reply.paymentType = request.paymentType;
        reply.paymentInfoType = request.paymentInfoType;
        reply.merchantId = seed.payment.merchantId;
        reply.merchantKey = seed.payment.merchantKey;
        reply.paymentUrl = seed.payment.paymentUrl;
        return reply;
    }

    // ---- settlement server ----

    SettlementSessionDTO settlementSession(String agentId, SettlementSessionCreateRequestDTO request) {
        if (request == null) {
            throw badRequest("Session body is required");
        }
        if (!String.valueOf(request.operatorId).equals(seed.operatorId)) {
            throw badRequest("Unknown operatorId " + request.operatorId);
        }
        double total = 0;
        for (Booking booking : outstandingByIds(agentId, request.bookingIds, 400)) {
            total += booking.rep.totalNetAmount.amount;
        }
        if (Math.abs(total - request.totalAmount) > 0.005) {
            throw badRequest("totalAmount " + request.totalAmount + " is not the bookings' net total " + total);
        }
        SettlementSessionDTO session = new SettlementSessionDTO();
        session.id = UUID.randomUUID();
        session.operatorId = request.operatorId;
        session.settleByType = request.settleByType;
        session.settleByDate = request.settleByDate;
        session.totalAmount = request.totalAmount;
        session.bookingIds = new ArrayList<>(request.bookingIds);
        return session;
    }

    JsonObject temporaryToken(String agentId, JsonObject request) {
        Invoice invoice = ownInvoice(agentId, string(request, "invoiceId"));
        if (invoice.paid) {
            throw new ApiError(400, "TK_BS_00010", "Invoice " + invoice.rep.invoiceId + " is already paid");
        }
        JsonElement amount = request.get("amount");
        if (amount != null && !amount.isJsonNull()
                && Math.abs(amount.getAsDouble() - invoice.rep.totalNetAmount.amount) > 0.005) {
            throw badRequest("amount is not the invoice's total " + invoice.rep.totalNetAmount.amount);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        paymentTokens.put(token, invoice.rep.invoiceId);
        JsonObject reply = new JsonObject();
        reply.addProperty("token", token);
        return reply;
    }

    // ---- helpers ----

    private Trip trip(String tripId) {
        String[] parts = tripId == null ? new String[0] : tripId.split("-");
        if (parts.length != 3) {
            return null;
        }
        Seed.Route route = routes.get(parts[0]);
        try {
            int dep = Integer.parseInt(parts[1]);
            LocalDate date = LocalDate.parse(parts[2], TRIP_DATE);
            if (route == null || dep < 0 || dep >= route.departures.size()) {
                return null;
            }
            return new Trip(route, dep, date);
        } catch (NumberFormatException | DateTimeParseException e) {
            return null;
        }
    }

    private Leg leg(String subRouteId) {
        String[] parts = subRouteId.split("-");
        if (parts.length != 5) {
            return null;
        }
        Trip trip = trip(parts[0] + "-" + parts[1] + "-" + parts[2]);
        if (trip == null) {
            return null;
        }
        for (Seed.SubRoute sub : trip.route().subRoutes) {
            if (sub.from.equals(parts[3]) && sub.to.equals(parts[4])) {
                return new Leg(trip, sub);
            }
        }
        return null;
    }

    private static int minutesAt(Seed.Route route, String locationId) {
        for (Seed.Stop stop : route.stops) {
            if (stop.locationId.equals(locationId)) {
                return stop.minutes;
            }
        }
        throw new IllegalStateException("Location " + locationId + " is not on route " + route.id);
    }

    private ScheduleRep schedule(Leg leg) {
        ScheduleRep schedule = new ScheduleRep();
        schedule.departureDateTime = date(leg.trip().start());
        schedule.subRouteDepartureDateTime = date(leg.trip().at(leg.sub().from));
        schedule.arrivalDateTime = date(leg.trip().at(leg.sub().to));
        return schedule;
    }

    private boolean isActive(Hold hold) {
        return !hold.used && System.currentTimeMillis() - hold.createdMillis < HOLD_MILLIS;
    }

    /** Seat number to the booking that has it, for every booking on the trip. */
    private Map<String, Booking> bookedSeats(String tripId) {
        Map<String, Booking> booked = new HashMap<>();
        for (Booking booking : bookings.values()) {
            if (booking.tripId.equals(tripId)) {
                for (String seatNo : booking.seatNos) {
                    booked.put(seatNo, booking);
                }
            }
        }
        return booked;
    }

    private Set<String> heldSeats(String tripId) {
        Set<String> held = new HashSet<>();
        for (Hold hold : holds.values()) {
            if (hold.tripId.equals(tripId) && isActive(hold)) {
                held.addAll(hold.seatNos);
            }
        }
        return held;
    }

    private int freeSeatCount(Trip trip) {
        Set<String> taken = new HashSet<>(bookedSeats(trip.id()).keySet());
        taken.addAll(heldSeats(trip.id()));
        return allSeatNos().size() - taken.size();
    }

    /** Seat numbers in grid order. */
    private List<String> allSeatNos() {
        List<String> seatNos = new ArrayList<>();
        for (List<String> row : seed.busType.seatGrid) {
            for (String cell : row) {
                if (!cell.isEmpty()) {
                    seatNos.add(cell);
                }
            }
        }
        return seatNos;
    }

    private List<String> sortedSeatNos(List<String> seatNos) {
        List<String> sorted = new ArrayList<>(allSeatNos());
        sorted.retainAll(seatNos);
        return sorted;
    }

    private int columnCount() {
        int columns = 0;
        for (List<String> row : seed.busType.seatGrid) {
            columns = Math.max(columns, row.size());
        }
        return columns;
    }

    private LocationRep location(String id) {
        Seed.Location seedLocation = locations.get(id);
        LocationRep location = new LocationRep();
        location.id = id;
        location.nameEN = seedLocation == null ? null : seedLocation.nameEN;
        location.nameMM = seedLocation == null ? null : seedLocation.nameMM;
        return location;
    }

    private static long idNumber(Booking booking) {
        return Long.parseLong(booking.rep.id);
    }

    private static List<BookingInfoRep> page(List<Booking> list, int offset, Integer numOfRow) {
        if (offset < 0 || (numOfRow != null && numOfRow < 0)) {
            throw badRequest("offset and numofrow must not be negative");
        }
        int from = Math.min(offset, list.size());
        int to = numOfRow == null ? list.size() : (int) Math.min((long) from + numOfRow, list.size());
        List<BookingInfoRep> page = new ArrayList<>();
        for (Booking booking : list.subList(from, to)) {
            page.add(booking.rep);
        }
        return page;
    }

    private static LocalDate day(String text, String name) {
        try {
            return LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            throw badRequest(name + " must be yyyy-MM-dd");
        }
    }

    private static Date date(LocalDateTime dateTime) {
        return Date.from(dateTime.atZone(ZoneId.systemDefault()).toInstant());
    }

    private static PriceRep price(double amount) {
        PriceRep price = new PriceRep();
        price.amount = amount;
        price.currency = "mmk";
        return price;
    }

    private static String string(JsonObject object, String name) {
        JsonElement element = object == null ? null : object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
