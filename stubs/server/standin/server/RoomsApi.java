/*
 * Stand-in endpoints for meeting rooms (workplaces and bookings) and the firm's address books
 * (contacts, institutions, all users). Workplaces, contacts and institutions are seeded from
 * stubs/server/seed-rooms.json; bookings live in memory.
 */
package standin.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RoomsApi {

    static class Workplace {
        String placeId;
        String placeName;
    }

    /** The app's OrderRoomBean, same field names. */
    static class Booking {
        String appointmenId;
        String placeId;
        String placeName;
        String content;
        long beginTime;
        long endTime;
        int status;
        Map<String, String> appointmenUser;
    }

    /** The app's AddressBookBean (type 1 firm, 2 institution), same field names. */
    static class Contact {
        String communicationId;
        int type;
        String name;
        String job;
        String mobile;
        String mail;
        String shortNumber;
        String telphone;
        String duty;
        String office;
        String mechanism;
        String mechanismName;
        String address;
        List<String> contractNumberList;
    }

    /** The app's MechanismListBean; merchanismPid is "" for a root. */
    static class Mechanism {
        String mechanismId;
        String mechanismName;
        String merchanismPid;
    }

    static class Seed {
        List<Workplace> workplaces;
        List<Contact> contacts;
        List<Mechanism> mechanisms;
    }

    private static final String SEED = "stubs/server/seed-rooms.json";
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private final StandInServer server;
    private final Seed seed;
    private final List<Booking> bookings = new ArrayList<>();
    private int bookingCounter = 0;

    private RoomsApi(StandInServer server) throws IOException {
        this.server = server;
        String text = new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8);
        seed = server.gson.fromJson(text, Seed.class);
    }

    static void register(StandInServer s) throws IOException {
        RoomsApi api = new RoomsApi(s);
        s.hs("appoint/workplaceList.do", request -> StandInServer.ok(api.seed.workplaces));
        s.hs("appoint/appointment.do", api::appoint);
        s.hs("appoint/appointmentDayList.do", api::dayList);
        s.hs("appoint/appointmentTimeList.do", api::timeList);
        s.hs("appoint/myAppointmentList.do", api::myList);
        s.hs("appoint/removeAppointment.do", api::remove);
        s.hs("communication/getCommunicationList", api::contacts);
        s.hs("communication/getMechanismNoChildrenList", request -> StandInServer.ok(api.seed.mechanisms));
        s.hs("user/getAllUsers.do", api::allUsers);
    }

    private static String hhmm(long time) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(time));
    }

    private Object appoint(Request request) {
        Workplace place = null;
        for (Workplace workplace : seed.workplaces) {
            if (workplace.placeId.equals(request.param("placeId"))) {
                place = workplace;
            }
        }
        long begin = request.number("beginTime", -1);
        long end = request.number("endTime", -1);
        String content = request.paramOrEmpty("content").trim();
        if (place == null) {
            return StandInServer.fail(StandInServer.ERROR, "请选择房间");
        }
        if (begin <= 0 || end <= begin) {
            return StandInServer.fail(StandInServer.ERROR, "结束时间必须大于开始时间");
        }
        if (content.isEmpty()) {
            return StandInServer.fail(StandInServer.ERROR, "请输入用途");
        }
        for (Booking other : bookings) {
            if (other.placeId.equals(place.placeId) && begin < other.endTime && other.beginTime < end) {
                return StandInServer.fail(StandInServer.ERROR, place.placeName + " " + hhmm(other.beginTime) + "~"
                        + hhmm(other.endTime) + " 已被" + other.appointmenUser.get("userName") + "预约");
            }
        }
        Booking booking = new Booking();
        booking.appointmenId = "a" + (++bookingCounter);
        booking.placeId = place.placeId;
        booking.placeName = place.placeName;
        booking.content = content;
        booking.beginTime = begin;
        booking.endTime = end;
        booking.status = 2;
        booking.appointmenUser = new LinkedHashMap<>();
        booking.appointmenUser.put("userId", request.user.userId);
        booking.appointmenUser.put("userName", request.user.userName);
        bookings.add(booking);
        return StandInServer.ok(booking);
    }

    /** Every user's bookings that begin on the day starting at timestamp, earliest first. */
    private Object dayList(Request request) {
        long day = request.number("timestamp", -1);
        List<Booking> result = new ArrayList<>();
        for (Booking booking : bookings) {
            if (booking.beginTime >= day && booking.beginTime < day + DAY) {
                result.add(booking);
            }
        }
        result.sort(Comparator.comparingLong(b -> b.beginTime));
        return StandInServer.ok(result);
    }

    /** The begin times of all bookings in the year that contains timestamp. */
    private Object timeList(Request request) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(request.number("timestamp", -1));
        int year = calendar.get(Calendar.YEAR);
        List<Long> result = new ArrayList<>();
        for (Booking booking : bookings) {
            calendar.setTimeInMillis(booking.beginTime);
            if (calendar.get(Calendar.YEAR) == year) {
                result.add(booking.beginTime);
            }
        }
        return StandInServer.ok(result);
    }

    /** The user's bookings, latest first; a page of row items before the timestamp (0: first page). */
    private Object myList(Request request) {
        long before = request.number("timestamp", -1);
        long row = request.number("row", -1);
        List<Booking> mine = new ArrayList<>();
        for (Booking booking : bookings) {
            if (booking.appointmenUser.get("userId").equals(request.user.userId)
                    && (before <= 0 || booking.beginTime < before)) {
                mine.add(booking);
            }
        }
        mine.sort(Comparator.comparingLong((Booking b) -> b.beginTime).reversed());
        return StandInServer.ok(row > 0 && mine.size() > row ? mine.subList(0, (int) row) : mine);
    }

    private Object remove(Request request) {
        for (Booking booking : bookings) {
            if (booking.appointmenId.equals(request.param("appointId"))
                    && booking.appointmenUser.get("userId").equals(request.user.userId)) {
                bookings.remove(booking);
                return StandInServer.ok("取消成功");
            }
        }
        return StandInServer.fail(StandInServer.ERROR, "预约不存在");
    }

    /** True when the mechanism is wanted or lies below it. */
    private boolean within(String mechanismId, String wanted) {
        for (int depth = 0; mechanismId != null && !mechanismId.isEmpty() && depth < 10; depth++) {
            if (mechanismId.equals(wanted)) {
                return true;
            }
            String parent = null;
            for (Mechanism mechanism : seed.mechanisms) {
                if (mechanism.mechanismId.equals(mechanismId)) {
                    parent = mechanism.merchanismPid;
                }
            }
            mechanismId = parent;
        }
        return false;
    }

    /** Contacts of one type, filtered by name and (type 2) institution, a page at a time. */
    private Object contacts(Request request) {
        int type = (int) request.number("type", -1);
        String name = request.paramOrEmpty("name");
        String mechanism = request.paramOrEmpty("mechanism");
        long page = Math.max(1, request.number("page", -1));
        long limit = request.number("limit", -1) > 0 ? request.number("limit", -1) : 20;
        List<Contact> matching = new ArrayList<>();
        for (Contact contact : seed.contacts) {
            if (contact.type == type && contact.name.contains(name)
                    && (type != 2 || mechanism.isEmpty() || within(contact.mechanism, mechanism))) {
                matching.add(contact);
            }
        }
        int from = (int) Math.min(matching.size(), (page - 1) * limit);
        int to = (int) Math.min(matching.size(), from + limit);
        return StandInServer.ok(new ArrayList<>(matching.subList(from, to)));
    }

    private Object allUsers(Request request) {
        List<Map<String, String>> result = new ArrayList<>();
        for (StandInServer.User user : server.users.values()) {
            Map<String, String> bean = new LinkedHashMap<>();
            bean.put("userId", user.userId);
            bean.put("userName", user.userName);
            bean.put("userMobile", user.userMobile);
            bean.put("userImg", user.userImg);
            result.add(bean);
        }
        return StandInServer.ok(result);
    }
}
