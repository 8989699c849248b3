/*
 * Robolectric tests for meeting-room booking, the user's own bookings, the staff directory and the
 * address books, each reached the way a user would from MainActivity. The tall screen qualifier
 * lets lists and dialogs lay out more of their children at once, so rows can be found by text
 * without scrolling. The helpers find views by exact text or by class, click inside the dialog
 * shown last and set date and time through the picker dialog that a time field opens. Bookings
 * that must already exist are made straight through RoomRemoteSource or OrderModel as the
 * logged-in user, and the screens are then expected to reflect them.
 */
package com.easy.he;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.easy.app.DataCallback;
import com.easy.app.RoomRemoteSource;
import com.easy.he.bean.OrderRoomBean;
import com.easy.he.global.HeGlobal;
import com.easy.he.ui.app.main.MainActivity;
import com.easy.he.ui.app.settings.room.AddressBookActivity;
import com.easy.he.ui.app.settings.room.MailListActivity;
import com.easy.he.ui.app.settings.room.MyOrderRoomActivity;
import com.easy.he.ui.app.settings.room.OrderRoomActivity;
import com.easy.mvp.base.model.BaseObjectBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "w400dp-h1600dp")
public class RoomsTest extends AppTestBase {

    /** The view showing exactly this text under root, or null. */
    /** The last view showing exactly this text under root (a dialog's buttons come last), or null. */
    private static View find(View root, String text) {
        // findViewsWithText matches case-insensitive substrings, so the next line keeps only exact
        // matches; the cast holds because only TextViews answer to FIND_VIEWS_WITH_TEXT.
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !text.equals(((android.widget.TextView) v).getText().toString()));
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    private static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static void click(View root, String text) {
        // Waits for the text to appear, then looks it up again rather than reusing a view found
        // mid-wait, since the view may have been replaced in between.
        idleUntil(() -> find(root, text) != null);
        find(root, text).performClick();
    }

    /** Clicks the text in the dialog shown last, waiting for it to show. */
    private static void clickInDialog(String text) {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && find(dialog(), text) != null);
        find(dialog(), text).performClick();
    }

    private static View dialog() {
        // Throws if no dialog has been shown yet; callers either wait for one or call this right
        // after a click that opens one.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Opens the drawer entry and starts the screen it asks for. */
    private static <T extends Activity> T fromMain(int entry, Class<T> screen) {
        // Each call builds a new MainActivity, and the assertion checks that the drawer entry
        // really asked for the expected screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(entry).performClick();
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // visible() attaches the window so the screen's views are laid out and can be found and
        // clicked by text.
        return Robolectric.buildActivity(screen, next).setup().visible().get();
    }

    /** Today at hour:minute, through the time picker the field opens. */
    private static void pickTime(OrderRoomActivity screen, int field, int hour, int minute) {
        pickTime(screen, field, Calendar.getInstance(), hour, minute);
    }

    private static void pickTime(OrderRoomActivity screen, int field, Calendar day, int hour, int minute) {
        screen.findViewById(field).performClick();
        // One dialog holds both a DatePicker and a TimePicker; the date is set first, then the
        // time, and the pick is confirmed with its 确定 button.
        View picker = dialog();
        ((DatePicker) find(picker, DatePicker.class)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        TimePicker time = (TimePicker) find(picker, TimePicker.class);
        time.setHour(hour);
        time.setMinute(minute);
        click(picker, "确定");
    }

    private static View find(View root, Class<?> type) {
        // Depth-first search that returns the first view in pre-order that is an instance of the
        // type, or null.
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static OrderRoomActivity openBooking(int room) {
        OrderRoomActivity screen = fromMain(R.id.tv_room, OrderRoomActivity.class);
        // tv_order opens the booking form, and cdl_room opens a dialog whose ListView lists the
        // rooms.
        screen.findViewById(R.id.tv_order).performClick();
        screen.findViewById(R.id.cdl_room).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && find(dialog(), ListView.class) != null);
        ListView rooms = (ListView) find(dialog(), ListView.class);
        // The room is chosen by list index: in these tests 0 is 一号会议室 and 1 is 二号会议室.
        rooms.performItemClick(null, room, room);
        return screen;
    }

    private static void submit(OrderRoomActivity screen, String purpose) {
        ((EditText) screen.findViewById(R.id.et_order_purpose)).setText(purpose);
        // cv_orders submits the form, so passing an empty purpose exercises the screen's purpose
        // check.
        screen.findViewById(R.id.cv_orders).performClick();
    }

    private static OrderRoomBean book(String placeId, long begin, long end) {
        OrderRoomBean[] booked = new OrderRoomBean[1];
        // Books through the server as HeGlobal.getUserId() with the purpose fixed to 例会, which the
        // my-bookings test later finds; begin and end are epoch milliseconds.
        new RoomRemoteSource().order(HeGlobal.getUserId(), placeId, begin, end, "例会", new DataCallback<BaseObjectBean<OrderRoomBean>>() {
            @Override
            public void onSuccessed(BaseObjectBean<OrderRoomBean> bean) {
                booked[0] = bean.getData();
            }

            @Override
            public void onError(int errorCode, String message) {
                throw new AssertionError(message);
            }
        });
        idleUntil(() -> booked[0] != null);
        return booked[0];
    }

    @Test
    public void bookingARoomShowsItOnTheDay() {
        loginAs("13800000001");
        OrderRoomActivity screen = openBooking(0);
        assertEquals("一号会议室", ((com.easy.view.ContentDisplayLayout) screen.findViewById(R.id.cdl_room)).getContent());
        pickTime(screen, R.id.cdl_start_time, 9, 0);
        pickTime(screen, R.id.cdl_end_time, 10, 30);
        submit(screen, "客户会谈");
        idleUntil(() -> find(screen, "预约人:张明") != null);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(find(screen, "场  所:一号会议室")));
        // After a successful booking the form is hidden again and the day's list shows the new
        // booking.
        assertFalse(shown(screen.findViewById(R.id.ll_order)));

        // Booked for the day chosen on the calendar, the booking shows in that day's list.
        Calendar next = Calendar.getInstance();
        next.add(Calendar.DAY_OF_MONTH, 1);
        // If tomorrow falls in the next month, the calendar is first paged forward with its >
        // button.
        if (next.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            click(screen.findViewById(R.id.calendarView), ">");
        }
        ArrayList<View> cells = new ArrayList<>();
        // Day cells are found by a content description of year-month-day without zero padding,
        // with Calendar's zero-based month made one-based.
        screen.findViewById(R.id.calendarView).findViewsWithText(cells,
                next.get(Calendar.YEAR) + "-" + (next.get(Calendar.MONTH) + 1) + "-" + next.get(Calendar.DAY_OF_MONTH), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        cells.get(0).performClick();
        // Selecting another day replaces today's list, so today's booking disappears before the
        // next one is made.
        idleUntil(() -> find(screen, "预约人:张明") == null);
        screen.findViewById(R.id.tv_order).performClick();
        pickTime(screen, R.id.cdl_start_time, next, 9, 0);
        pickTime(screen, R.id.cdl_end_time, next, 10, 0);
        submit(screen, "庭前准备");
        // %tF prints the date as yyyy-MM-dd, so the new booking's slot line shows tomorrow's date
        // with 09:00~10:00.
        idleUntil(() -> find(screen, String.format("预约时段:%tF 09:00~10:00", next)) != null);
    }

    @Test
    public void theScreenChecksEachInputBeforeBooking() {
        loginAs("13800000002");
        OrderRoomActivity screen = fromMain(R.id.tv_room, OrderRoomActivity.class);
        screen.findViewById(R.id.tv_order).performClick();
        // The checks fire in a fixed order: room first, then equal start and end times (both
        // fields begin equal), then an empty purpose.
        submit(screen, "");
        assertEquals("请选择房间", ShadowToast.getTextOfLatestToast());

        screen = openBooking(1);
        submit(screen, "");
        assertEquals("开始和结束时间不能相同", ShadowToast.getTextOfLatestToast());
        pickTime(screen, R.id.cdl_start_time, 9, 0);
        pickTime(screen, R.id.cdl_end_time, 15, 0);
        submit(screen, "");
        assertEquals("请输入用途", ShadowToast.getTextOfLatestToast());

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        screen.findViewById(R.id.cdl_start_time).performClick();
        ((DatePicker) find(dialog(), DatePicker.class)).updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        clickInDialog("确定");
        String startDate = String.format("%tF", tomorrow);
        // Choosing a new start date also moves the end field to the same value.
        assertTrue(((com.easy.view.ContentDisplayLayout) screen.findViewById(R.id.cdl_start_time)).getContent().startsWith(startDate));
        assertEquals(((com.easy.view.ContentDisplayLayout) screen.findViewById(R.id.cdl_start_time)).getContent(),
                ((com.easy.view.ContentDisplayLayout) screen.findViewById(R.id.cdl_end_time)).getContent());
    }

    @Test
    public void anOverlappingBookingIsRefusedWithTheServersMessage() {
        loginAs("13800000003");
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 14);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // Books room p2 for an hour, since 3600_000 ms is 60 minutes, giving 14:00 to 15:00 today.
        book("p2", day.getTimeInMillis(), day.getTimeInMillis() + 3600_000L);

        OrderRoomActivity screen = openBooking(1);
        String today = day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH);
        ArrayList<View> cells = new ArrayList<>();
        // The year's bookings come in their own answer, beside the rooms' one.
        idleUntil(() -> {
            cells.clear();
            screen.findViewById(R.id.calendarView).findViewsWithText(cells, today, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            // Once the year's bookings arrive, today's cell text ends with \n记 to mark that the
            // day has one.
            return ((android.widget.TextView) cells.get(0)).getText().toString().endsWith("\n记");
        });
        pickTime(screen, R.id.cdl_start_time, 14, 30);
        pickTime(screen, R.id.cdl_end_time, 16, 0);
        submit(screen, "培训");
        // 14:30 to 16:00 overlaps the 14:00 to 15:00 booking, so the server refuses it with a
        // message naming the room, the slot and the booker.
        idleUntil(() -> "二号会议室 14:00~15:00 已被王磊预约".equals(ShadowToast.getTextOfLatestToast()));

        // Moving the start to 15:00 gives 15:00 to 16:00, which only touches the existing slot's
        // end and is accepted.
        pickTime(screen, R.id.cdl_start_time, 15, 0);
        submit(screen, "培训");
        idleUntil(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myBookingsListsMineAndCancelsOne() {
        loginAs("13800000002");
        Calendar day = Calendar.getInstance();
        // Three days ahead at hour 8, with the current minute kept; 1800_000 ms makes the booking
        // half an hour long in room p3, which the list shows as 接待室.
        day.add(Calendar.DAY_OF_MONTH, 3);
        day.set(Calendar.HOUR_OF_DAY, 8);
        OrderRoomBean booked = book("p3", day.getTimeInMillis(), day.getTimeInMillis() + 1800_000L);

        OrderRoomActivity rooms = fromMain(R.id.tv_room, OrderRoomActivity.class);
        rooms.findViewById(R.id.tv_my_order).performClick();
        Intent next = nextStarted();
        assertEquals(MyOrderRoomActivity.class.getName(), next.getComponent().getClassName());
        MyOrderRoomActivity mine = Robolectric.buildActivity(MyOrderRoomActivity.class, next).setup().visible().get();
        idleUntil(() -> find(mine, "用途: 例会") != null);
        assertTrue(shown(find(mine, "接待室")));
        assertTrue(shown(find(mine, "预约成功")));

        // The row's cancel button opens a confirmation dialog whose button has the same label, so
        // the second click looks only inside that dialog.
        click(mine.getWindow().getDecorView(), "取消预约");
        clickInDialog("取消预约");
        idleUntil(() -> "取消预约成功".equals(ShadowToast.getTextOfLatestToast()));
        idleUntil(() -> find(mine, "接待室") == null);

        // Gone from the server too: cancelling it again is refused.
        String[] answer = new String[1];
        // Removing the same booking again through OrderModel must fail, and the error message is
        // recorded as the answer.
        new com.easy.app.OrderModel().removeAppointment(HeGlobal.getUserId(), booked.getAppointmenId(), new DataCallback<BaseObjectBean<String>>() {
            @Override
            public void onSuccessed(BaseObjectBean<String> bean) {
                answer[0] = "removed";
            }

            @Override
            public void onError(int errorCode, String message) {
                answer[0] = message;
            }
        });
        idleUntil(() -> answer[0] != null);
        assertEquals("预约不存在", answer[0]);
    }

    @Test
    public void staffDirectoryIsSortedByInitialAndDials() {
        loginAs("13800000001");
        MailListActivity screen = fromMain(R.id.tv_mail_list, MailListActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_mail_list);
        idleUntil(() -> list.getAdapter().getItemCount() >= 3);
        View li = find(screen, "李娟");
        View wang = find(screen, "王磊");
        View zhang = find(screen, "张明");
        // Each name's parent is its row, whose adapter position gives the order; the expected
        // order follows the names' initials, L before W before Z.
        assertTrue(list.getChildAdapterPosition((View) li.getParent()) < list.getChildAdapterPosition((View) wang.getParent()));
        assertTrue(list.getChildAdapterPosition((View) wang.getParent()) < list.getChildAdapterPosition((View) zhang.getParent()));

        ((View) li.getParent()).performClick();
        // Tapping a row opens a dialog with the person's number, and 拨打 there asks for the dialler
        // with a tel: uri.
        assertEquals("13800000002", ((android.widget.TextView) find(dialog(), "13800000002")).getText().toString());
        clickInDialog("拨打");
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
    }

    @Test
    public void addressBookSearchesUnfoldsAndDials() {
        loginAs("13800000001");
        AddressBookActivity screen = Robolectric.buildActivity(AddressBookActivity.class).setup().visible().get();
        idleUntil(() -> find(screen, "赵一") != null);
        RecyclerView firm = screen.findViewById(R.id.rvMobile);
        // Scrolled to the end until the footer has asked for the second page and it has come.
        idleUntil(() -> {
            // Scrolling to the last item each round lets the footer ask for the next page; the
            // data reaches 23 items only after the second page has been added.
            firm.scrollToPosition(firm.getAdapter().getItemCount() - 1);
            return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) firm.getAdapter()).getData().size() == 23;
        });
        EditText search = screen.findViewById(R.id.smartSearchEdit);
        search.setText("周");
        // Typing filters the list live, with no submit needed: earlier entries vanish and matches
        // show.
        idleUntil(() -> find(screen, "赵一") == null && find(screen, "周五") != null);

        // Takes the first folding cell under the search box's parent, which after filtering is the
        // match's row.
        View row = ((View) search.getParent()).findViewById(R.id.folding_cell);
        assertFalse(shown(row.findViewById(R.id.tv_mobile)));
        // A click unfolds the cell and reveals its mobile number, and tapping the number opens the
        // dial dialog.
        row.performClick();
        assertTrue(shown(row.findViewById(R.id.tv_mobile)));
        row.findViewById(R.id.tv_mobile).performClick();
        clickInDialog("拨打");
        assertEquals("tel:13900000005", nextStarted().getDataString());
    }

    @Test
    public void institutionsFilterByTheChosenMechanism() {
        loginAs("13800000001");
        AddressBookActivity screen = Robolectric.buildActivity(AddressBookActivity.class).setup().visible().get();
        // Switches to the institution tab, whose entries differ from the firm tab's.
        click(screen.findViewById(R.id.tabs), "机构通讯录");
        idleUntil(() -> find(screen, "王法官") != null && find(screen, "林秘书") != null);
        View button = find(screen, "当前机构：选择机构");
        // A tap before the institutions have loaded only loads them, behind a loading dialog; the
        // next one opens the list. A tap while loading would restart the load, so none is made.
        idleUntil(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest == null || !latest.isShowing()) {
                button.performClick();
            }
            return ShadowDialog.getLatestDialog() != null && find(dialog(), "市司法局") != null;
        });
        // Choosing an institution and then one of its departments narrows the list to that
        // department's people.
        clickInDialog("市司法局");
        clickInDialog("公共法律服务处");
        idleUntil(() -> find(screen, "王法官") == null);
        assertNotNull(find(screen, "刘科长"));
        assertNull(find(screen, "陈处长"));
    }
}
