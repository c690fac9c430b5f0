// Seed data of the stand-in for the operator's REST server and the settlement server, for
// running and testing the app on this machine: the plain shape of stubs/seed.json, read with Gson.
package busstub;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class Seed {
    /** Read relative to the working directory; Maven runs from the project root. */
    public static final Path SEED_FILE = Path.of("stubs", "seed.json");

    public String operatorId;
    public List<Location> locations;
    public BusType busType;
    public List<Route> routes;
    public int checkInMinutes;
    public double agentCommissionPercent;
    public List<Agent> agents;
    public Payment payment;

    public static class Location {
        public String id;
        public String nameEN;
        public String nameMM;
    }

    /** seatGrid holds one list per row; an empty string is an aisle cell. */
    public static class BusType {
        public String name;
        public String nameMM;
        public String seatType;
        public List<List<String>> seatGrid;
    }

    public static class Route {
        public String id;
        public String routeNameEN;
        public String routeNameMM;
        public List<Stop> stops;
        public List<Departure> departures;
        public List<SubRoute> subRoutes;
    }

    /** A stop on a route, reached this many minutes after the route's start. */
    public static class Stop {
        public String locationId;
        public int minutes;
    }

    /** A daily departure; time is the time of day, "HH:mm". */
    public static class Departure {
        public String time;
        public String gate;
        public String busNo;
    }

    /** A part of a route that is sold, from one stop's location to a later one's. */
    public static class SubRoute {
        public String from;
        public String to;
        public double nationalPrice;
        public double foreignPrice;
    }

    public static class Agent {
        public String id;
        public String name;
        public String password;
        public String locationId;
        public double deposit;
        public double creditLimit;
    }

    /** Payment settings an invoice carries. */
    public static class Payment {
        public String merchantId;
        public String merchantKey;
        public String paymentUrl;
    }

    public static Seed load() {
        try {
            String json = Files.readString(SEED_FILE, StandardCharsets.UTF_8);
            return new Gson().fromJson(json, Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the stub seed " + SEED_FILE.toAbsolutePath()
                    + " (run from the project root)", e);
        }
    }
}
