/*
 * Robolectric tests that drive the app's screens against the test server and shared helpers
 * inherited from AppTestBase, checking rendered rows through their screen text. The helpers build
 * on one another. home waits for the column pager. column taps an indicator tab and waits for that
 * page's list to fill. row finds a shown row by title. answered runs an action and waits until the
 * list's adapter reports a change and layout has settled. The paging checks combine drag on the
 * list's parent with failedPush, which stops the server for one push. publish seeds articles
 * through APIWrapper so that lists get a second page.
 */
package com.sms.nationpartbuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.sms.nationpartbuild.activity.EnrollActivity;
import com.sms.nationpartbuild.activity.MainActivity;
import com.sms.nationpartbuild.activity.NewsDetailActivity;
import com.sms.nationpartbuild.activity.PublicArticleActivity;
import com.sms.nationpartbuild.activity.SearchActivity;
import com.sms.nationpartbuild.network.APIWrapper;
import com.sms.nationpartbuild.utils.MD5;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;

/** Jobs 3-8 and 19: tabs, news lists, search, detail, sign-up, publishing; then the paging rules. */
@Config(qualifiers = "w480dp-h2000dp")
public class NewsJobsTest extends AppTestBase {

    /** A finger drag over the view: dy > 0 pulls down, dy < 0 pushes up. */
    static void drag(View v, float dy) {
        // One timestamp serves as both down time and event time for every event. The gesture is a
        // DOWN at the view's centre, five evenly spaced MOVEs, then an UP at the end point.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            // With dy = -400 the moves land at y-80, y-160, y-240, y-320 and y-400, so this is a
            // push up that asks for the next page.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y + dy * i / 5, 0));
        }
        // The UP is released exactly where the last MOVE ended, so no extra distance is added at
        // release.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    static MainActivity home() {
        // Returns only once the pager has an adapter, so callers can index the indicator strip and
        // instantiate pages without meeting an empty pager.
        MainActivity main = launch(MainActivity.class);
        waitFor("columns", () -> ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter() != null);
        return main;
    }

    /** Taps the column tab and returns its list once it has rows. */
    static RecyclerView column(MainActivity main, int tab) {
        ViewPager pager = main.findViewById(R.id.viewPager);
        // The indicator's first child is the tab strip, whose children are the tab views in column
        // order; index 0 is 首页, as homeTabListsEachColumnInItsRowLayouts asserts.
        click(((ViewGroup) ((ViewGroup) main.findViewById(R.id.indicator)).getChildAt(0)).getChildAt(tab));
        // instantiateItem on the current position is used here to reach the fragment shown for
        // that tab, whose view holds the rcv list.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        RecyclerView list = page.getView().findViewById(R.id.rcv);
        // Rows arrive after the click, so the list is returned only once at least one child
        // exists.
        waitFor("rows", () -> list.getChildCount() > 0);
        return list;
    }

    static View row(RecyclerView list, String title) {
        // Only attached children are searched, so the title must be on screen; the tall
        // w480dp-h2000dp qualifier keeps whole pages laid out at once.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (screen(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i);
            }
        }
        // The failure message carries the whole list dump so a missing title can be compared with
        // what was shown.
        throw new AssertionError("no row " + title + " in\n" + screen(list));
    }

    /** The tab fragments in fl_content: each "+" if shown, "-" if hidden. */
    static String tabs(MainActivity main) {
        StringBuilder out = new StringBuilder();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only fragments hosted in fl_content are reported, in the fragment manager's order.
            // Each entry is prefixed with a space, so the trim drops the one before the first
            // name.
            if (f.getId() == R.id.fl_content) {
                out.append(f.isHidden() ? " -" : " +").append(f.getClass().getSimpleName());
            }
        }
        return out.toString().trim();
    }

    @Test
    public void mainTabsShowOneFragmentEachAndBackMovesTaskToBack() {
        MainActivity main = home();
        // The clicks end on tab2 again. The expected four entries show that revisiting a tab
        // reuses its fragment instead of adding another, and only the current one stays unhidden.
        for (int tab : new int[]{R.id.tab2, R.id.tab3, R.id.tab4, R.id.tab2}) {
            click(main.findViewById(tab));
        }
        assertEquals("-HomePageFragment +PartBuildCourseFragment -PartBuildCommunicationFragment -MeFragment", tabs(main));
        click(main.findViewById(R.id.tab1));
        assertEquals("+HomePageFragment -PartBuildCourseFragment -PartBuildCommunicationFragment -MeFragment", tabs(main));
        // Back is consumed, returning true, and moves the task to the back instead of finishing
        // the activity.
        assertTrue(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());

        ActivityController<MainActivity> app = start(); // turning the device builds the screen again
        waitFor("columns", () -> ((ViewPager) app.get().findViewById(R.id.viewPager)).getAdapter() != null);
        // After recreation the pager is looked up in fl_content's last child, and the test only
        // requires that the rebuilt pager gets pages again.
        ViewGroup content = app.recreate().get().findViewById(R.id.fl_content);
        ViewPager pager = content.getChildAt(content.getChildCount() - 1).findViewById(R.id.viewPager);
        waitFor("column pages", () -> pager.getChildCount() > 0);
    }

    @Test
    public void homeTabListsEachColumnInItsRowLayouts() throws Exception {
        MainActivity main = home();
        TextView title = main.findViewById(R.id.tv_title);
        // The title's typeface must come from the hehe.ttf asset, read back through the shadow's
        // font description.
        assertEquals("hehe.ttf", shadowOf(title.getTypeface()).getFontDescription().getFamilyName());
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.indicator)).getChildAt(0);
        assertEquals("首页 要闻 通知公告 党建课程", texts(strip));
        String all = screen(column(main, 0)); // 首页: no column filter
        // Column 0 applies no column filter, so rows from both sources appear together.
        assertTrue(all, all.contains("#tv_src_0 \"党建网\"") && all.contains("#tv_src_0 \"办公室\""));
        RecyclerView list = column(main, 1);
        // The selected tab's text turns red (0xffd43c3d) while the unselected 首页 stays grey
        // (0xff666666).
        assertEquals(0xffd43c3d, ((TextView) strip.getChildAt(1)).getCurrentTextColor());
        assertEquals(0xff666666, ((TextView) strip.getChildAt(0)).getCurrentTextColor());
        String rows = screen(list);
        // column 160: text with a 置顶 tag while istop; one picture; three pictures with a tag; picture news
        assertTrue(rows, rows.matches("(?s)[^\n]*\n"
                + ".*#tv_title_0 \"全面加强基层党组织建设\"\n.*#tv_istop_0 \"置顶\"\n.*#tv_src_0 \"党建网\"\n.*#tv_date_0 \"2024-06-10\"\n"
                + ".*#tv_title_1 \"社区党员志愿服务活动\"\n.*#iv_sheep_1\n"
                + ".*#tv_title_2 \"红色教育基地参观学习\"\n.*#iv_sheep_33\n.*#tv_istop_2 \"专题\"\n.*#tv_date_2 \"2024-06-05\"\n"
                + ".*#tv_title_3 \"图说：党建引领乡村振兴\"\n.*#iv_src\n.*#tv_date_3 \"2024-06-03\"\n[^#]*"));
        assertEquals(4, list.getChildCount());
        // n dividers split the dump into n+1 parts. Three dividers for four rows means the last
        // row hides its line.
        assertEquals(3, rows.split("#v_line").length - 1); // none under the last row

        View swipe = (View) list.getParent();
        // Column 160 fits in one page, so pushing for more only toasts and leaves the rows as they
        // were.
        answered(list, () -> drag(swipe, -400));
        assertEquals("没有更多数据了", lastToast());
        assertEquals(rows, screen(list));
        // Cleared so that the assertNull below proves the pull showed no toast.
        ShadowToast.reset();
        answered(list, () -> drag(swipe, 400)); // page 1 again, in place of the rows
        assertEquals(rows, screen(list));
        assertNull(lastToast());

        publish("13900000401", "165", "第二页", 2); // 首页 now has a second page
        RecyclerView first = column(main, 0);
        // The pull first restarts at page 1. The failed push then must not advance the page, so
        // the push after it still loads page 2 and yields more than ten rows.
        answered(first, () -> drag((View) first.getParent(), 400));
        failedPush(first);
        answered(first, () -> drag((View) first.getParent(), -400));
        assertTrue(screen(first), first.getChildCount() > 10);
    }

    @Test
    public void courseTabListsColumn169PagedTheSameWay() throws Exception {
        MainActivity main = home();
        click(main.findViewById(R.id.tab2));
        ViewGroup content = main.findViewById(R.id.fl_content);
        // The course fragment is the newest child of fl_content, and its list is found there.
        RecyclerView list = content.getChildAt(content.getChildCount() - 1).findViewById(R.id.rcv);
        waitFor("course rows", () -> list.getChildCount() > 0);
        String rows = screen(list);
        assertTrue(rows, rows.matches("(?s).*#tv_title_0 \"党章学习第一课\"\n.*#tv_date_0 \"2024-06-07\"\n"
                + ".*#tv_title_1 \"党史学习第二课\"\n.*#tv_title_3 \"图解党建工作方法\"\n.*#tv_date_3 \"2024-06-04\"\n[^#]*"));
        // Column 169 holds only course rows, none from the home column's two sources.
        assertFalse(rows, rows.contains("党建网") || rows.contains("办公室"));
        // After a failed push, a real push still reaches the server and finds no second page.
        failedPush(list);
        answered(list, () -> drag((View) list.getParent(), -400));
        assertEquals("没有更多数据了", lastToast());
        assertEquals(rows, screen(list));
    }

    @Test
    public void searchLooksTitlesUp() {
        MainActivity main = home();
        click(main.findViewById(R.id.search));
        SearchActivity search = follow(main, SearchActivity.class);
        RecyclerView list = search.findViewById(R.id.rcv);
        EditText text = search.findViewById(R.id.et_search);
        text.setText("培训班");
        // The keyboard's search action runs the same query path as the tv_search button used
        // below.
        answered(list, () -> text.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
        assertEquals(1, list.getChildCount());
        assertTrue(screen(list).contains("#tv_title_0 \"关于举办党务干部培训班的通知\""));
        text.setText("没有这样的标题");
        answered(list, () -> click(search.findViewById(R.id.tv_search)));
        // An empty result leaves no rows and shows the ll_no placeholder.
        assertEquals(0, list.getChildCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_no).getVisibility());
    }

    @Test
    public void newsRowOpensItsPageOrToastsOffline() {
        MainActivity main = home();
        RecyclerView list = column(main, 1);
        ConnectivityManager net = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = net.getActiveNetworkInfo();
        // The active network is set to null to look offline; the old info is kept so it can be
        // restored for the second click.
        shadowOf(net).setActiveNetworkInfo(null);
        click(row(list, "社区党员志愿服务活动"));
        assertEquals("网络连接失败", lastToast());
        // Offline, the row click toasts and starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(net).setActiveNetworkInfo(online);
        click(row(list, "社区党员志愿服务活动"));
        NewsDetailActivity detail = follow(main, NewsDetailActivity.class);
        assertEquals("社区党员志愿服务活动", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://www.app-server.example/gzdj/content/2.html",
                shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());
        // This news row hides the sign-up button; the notice opened in the next test shows it.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_baoming).getVisibility());
    }

    @Test
    public void eventSignUpNeedsFiveFieldsAndIsHeldByTheServer() {
        MainActivity main = home();
        click(row(column(main, 2), "关于举办党务干部培训班的通知"));
        NewsDetailActivity detail = follow(main, NewsDetailActivity.class);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_baoming).getVisibility());
        click(detail.findViewById(R.id.tv_baoming));
        EnrollActivity enroll = follow(detail, EnrollActivity.class);
        int[] fields = {R.id.et_company, R.id.et_position, R.id.et_name, R.id.et_phone, R.id.et_detail};
        String[] refusals = {"公司不能为空", "职位不能为空", "姓名不能为空", "手机号不能为空", "详情不能为空"};
        String[] values = {"党建办", "干事", "张三", "13900000402", "参加培训"};
        // Each commit is tried before field i is filled, so every refusal fires with exactly the
        // earlier fields set. This proves the check order is company, position, name, phone,
        // detail.
        for (int i = 0; i < 5; i++) {
            click(enroll.findViewById(R.id.tv_commit));
            assertEquals(refusals[i], lastToast());
            ((EditText) enroll.findViewById(fields[i])).setText(values[i]);
        }
        // Before the valid commit the server holds no sign-up with this phone, so none of the
        // refused commits reached it.
        assertTrue(server.signups("5").stream().noneMatch(s -> values[3].equals(s.get("phone"))));
        click(enroll.findViewById(R.id.tv_commit));
        waitFor("enroll closes", enroll::isFinishing);
        assertEquals("报名成功", lastToast());
        Map<String, String> held = server.signups("5").stream().filter(s -> values[3].equals(s.get("phone"))).findFirst().get();
        // The server's map keeps all five fields as typed, in this order.
        assertEquals("{company=党建办, position=干事, name=张三, phone=13900000402, detail=参加培训}", held.toString());
    }

    @Test
    public void publishedArticleAppearsInItsColumn() {
        register("13900000403", "pw403");
        MainActivity main = home();
        login(main, "13900000403", "pw403");
        click(main.findViewById(R.id.ll_edit));
        PublicArticleActivity publish = follow(main, PublicArticleActivity.class);
        Spinner columns = publish.findViewById(R.id.sp_channel);
        // The spinner fills asynchronously, so selection waits until it has its three columns.
        waitFor("columns", () -> columns.getCount() == 3);
        columns.setSelection(2); // 党建课程
        int[] fields = {R.id.et_author, R.id.et_sorce, R.id.et_title, R.id.et_jianjie, R.id.et_content};
        // Author has no counter, so slot 0 holds 0 and is skipped by the i > 0 check. Each other
        // counter shows the typed length, for example "4" for 课程来源.
        int[] counters = {0, R.id.tv_sorce, R.id.tv_title, R.id.tv_jianjie, R.id.tv_content};
        String[] refusals = {"请输入作者", "请输入来源", "请输入标题", "请输入文章摘要", "请输入文章内容"};
        String[] values = {"作者甲", "课程来源", "课程发布测试", "摘要", "正文内容"};
        for (int i = 0; i < 5; i++) {
            click(publish.findViewById(R.id.tv_public));
            assertEquals(refusals[i], lastToast());
            ((EditText) publish.findViewById(fields[i])).setText(values[i]);
            if (i > 0) {
                assertEquals("" + values[i].length(), ((TextView) publish.findViewById(counters[i])).getText().toString());
            }
        }
        click(publish.findViewById(R.id.tv_public));
        waitFor("publish closes", publish::isFinishing);
        assertEquals("发布成功", lastToast());
        click(main.findViewById(R.id.tab1));
        // The new article is expected first in column 3 (党建课程), with its source shown under it.
        String rows = screen(column(main, 3));
        assertTrue(rows, rows.contains("#tv_title_0 \"课程发布测试\"\n") && rows.contains("#tv_src_0 \"课程来源\""));
    }

    /** Search pages as every list does: push appends the next page, an empty one toasts, pull restarts. */
    @Test
    public void searchPagesAndRefusesEmptyText() throws Exception {
        publish("13900000404", "165", "党务分页", 3); // with the eight seeded titles, "党" now has more than one page
        MainActivity main = home();
        click(main.findViewById(R.id.search));
        SearchActivity search = follow(main, SearchActivity.class);
        RecyclerView list = search.findViewById(R.id.rcv);
        View swipe = search.findViewById(R.id.swipeRefreshLayout);
        EditText text = search.findViewById(R.id.et_search);
        text.setText("党");
        answered(list, () -> click(search.findViewById(R.id.tv_search)));
        // The first page of a search holds ten rows.
        assertEquals(10, list.getChildCount());
        failedPush(list);
        answered(list, () -> drag(swipe, -400));
        int all = list.getChildCount();
        // The push after the failed one still appends page 2.
        assertTrue(all > 10);
        ShadowToast.reset();
        answered(list, () -> drag(swipe, -400));
        assertEquals("没有更多数据了", lastToast());
        assertEquals(all, list.getChildCount());
        ShadowToast.reset();
        answered(list, () -> drag(swipe, 400));
        // A pull drops the appended pages and shows page 1 alone, without a toast.
        assertEquals(10, list.getChildCount());
        assertNull(lastToast());
        // This moves to page 2 first, so the one-row result below shows that a new search resets
        // paging.
        answered(list, () -> drag(swipe, -400));
        text.setText("培训班"); // a new search starts at page 1 again
        answered(list, () -> text.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
        assertEquals(1, list.getChildCount());

        text.setText("");
        ShadowToast.reset();
        // The two empty-text paths refuse with different toasts, 请输入搜索内容 from the keyboard and
        // 输入搜索内容 from the button.
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", lastToast());
        click(search.findViewById(R.id.tv_search));
        assertEquals("输入搜索内容", lastToast());
        waitFor("nothing asked", () -> true);
        // Neither refusal queried the server, so the previous single row remains.
        assertEquals(1, list.getChildCount());
    }

    /** Publishes the articles prefix1..n in the column as a new user. */
    static void publish(String phone, String column, String prefix, int n) {
        register(phone, "pw");
        // The password is sent as the lower-case hex MD5 of "pw". blockingFirst waits for the
        // reply, and its uid is used as the publisher.
        String uid = APIWrapper.getInstance().login(phone, MD5.getMessageDigest("pw".getBytes()).toLowerCase())
                .blockingFirst().getData().getUid();
        for (int i = 1; i <= n; i++) {
            // Titles are prefix plus index, for example 第二页1 and 第二页2 in the home test. Each save
            // is awaited before the next starts.
            APIWrapper.getInstance().save(column, prefix + i, "摘要", "正文", null, uid, "作者", "来源").blockingFirst();
        }
    }

    /** Pushes for more while the server is down: the footer goes away and the page is not used up. */
    static void failedPush(RecyclerView list) throws Exception {
        // try-with-resources brings the server back when the block exits, even if the error toast
        // never appears.
        try (AutoCloseable down = serverDown()) {
            ShadowToast.reset();
            drag((View) list.getParent(), -400);
            waitFor("server error", () -> "服务器异常".equals(lastToast()));
        }
        waitFor("layout", () -> !list.isLayoutRequested());
        // Once layout settles, a top of 0 shows the list was left at its resting position after
        // the error.
        assertEquals(0, list.getTop());
    }

    static String texts(ViewGroup group) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            // Every child is cast to TextView, so a strip holding any other view would throw
            // ClassCastException.
            out.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return String.join(" ", out);
    }

    /** Runs the action and waits until the list's adapter has taken the server's answer and laid it out. */
    static void answered(RecyclerView list, Runnable action) {
        // A one-element array lets the anonymous observer set the flag that the lambda reads.
        boolean[] done = {false};
        // The observer is registered before the action, so a fast answer cannot be missed. Only
        // onChanged counts, so the adapter must report whole-set changes. Each call leaves its
        // observer registered.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                done[0] = true;
            }
        });
        action.run();
        waitFor("list answer", () -> done[0]);
        // Waiting for layout makes child counts and screen text reflect the new data.
        waitFor("layout", () -> !list.isLayoutRequested());
    }
}
