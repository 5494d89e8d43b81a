/*
 * End-to-end tests of the community feature. Each test first sets up accounts, posts, comments and
 * follows directly through APIWrapper against the shared local server, then drives the real
 * screens with taps and checks both what is shown and what the server now holds. These screens are
 * MainActivity's community tab with its two CommunicationFragment lists, the detail, comment,
 * publish, my-posts and photo screens. The helpers build on each other: user() registers and logs
 * in to get a uid, post() publishes and reads back the newest id, community() launches and logs in
 * through the UI, and row()/item() wait for list data and then scroll the RecyclerView until the
 * holder is bound. The server is static and started once, so each test uses its own phone numbers,
 * and every step that waits on a reply goes through waitFor, which idles the main looper.
 */
package com.sms.nationpartbuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.sms.nationpartbuild.activity.LoginActivity;
import com.sms.nationpartbuild.activity.MainActivity;
import com.sms.nationpartbuild.activity.PhotoViewActivity;
import com.sms.nationpartbuild.activity.communication.CommunicationDetailActivity;
import com.sms.nationpartbuild.activity.communication.PublishCircleActivity;
import com.sms.nationpartbuild.activity.communication.SendCommentActivity;
import com.sms.nationpartbuild.activity.my.IdentifyActivity;
import com.sms.nationpartbuild.activity.my.MyCommunicationActivity;
import com.sms.nationpartbuild.bean.CommunicationBean;
import com.sms.nationpartbuild.fragment.CommunicationFragment;
import com.sms.nationpartbuild.network.APIWrapper;
import com.sms.nationpartbuild.utils.MD5;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

public class CommunityJobsTest extends AppTestBase {
    static final String PWD = "pass01";
    /**
     * Prefix that list rows and the photo viewer put before the server's relative media paths;
     * assertions rebuild full urls as MEDIA plus a path from getMediaUrls().
     */
    static final String MEDIA = "http://www.media-host.example/media/";

    /** Registers phone with the verification state approve; returns its uid. */
    static String user(String phone, int approve) {
        // The tests pass 2 for users who may comment and 0 for the one who must be shown the
        // verification prompt.
        register(phone, PWD);
        server.setApprove(phone, approve, "");
        // The password is hashed exactly as register() hashed it (lowercase MD5 hex), so the
        // server matches it; the uid comes from the login reply's data.
        return APIWrapper.getInstance().login(phone, MD5.getMessageDigest(PWD.getBytes()).toLowerCase()).blockingFirst().getData().getUid();
    }

    /** Posts as uid through the app's API layer; returns the post's id. */
    static String post(String uid, String text, String type, File... files) {
        // Checking code 200 first ensures the read-back below finds this post and not an older
        // one.
        assertEquals(200, APIWrapper.getInstance().addCircleInfo(uid, text, type, Arrays.asList(files)).blockingFirst().getCode());
        // Relies on the user's list putting the newest post first, as the paging test confirms
        // with its 11th post at index 0.
        return mine(uid).get(0).getInfoId();
    }

    /**
     * Only the first page is fetched, so callers use it for the newest post and for small counts.
     */
    static List<CommunicationBean> mine(String uid) {
        return APIWrapper.getInstance().userCircleInfoPage(uid, "1").blockingFirst().getData();
    }

    /**
     * Fetched as uid, so per-viewer fields such as praise and attention status are that user's
     * view of the post.
     */
    static CommunicationBean onServer(String uid, String infoId) {
        return APIWrapper.getInstance().circleInfo(uid, infoId).blockingFirst().getData();
    }

    /** Launches the app, logs phone in from the me tab and opens the community tab. */
    static MainActivity community(String phone) {
        // launch() waits for the splash screen to open MainActivity, so no account is logged in
        // yet.
        MainActivity main = launch(MainActivity.class);
        login(main, phone, PWD);
        click(main.findViewById(R.id.tab3));
        // Both checks are needed: the view exists before the tab is shown, and tests read
        // isShown() on its panels.
        waitFor("community tab", () -> main.partBuildCommunicationFragment.getView() != null
                && main.partBuildCommunicationFragment.getView().isShown());
        return main;
    }

    /** The "all" (0) or "followed" (1) list of the community tab. */
    static CommunicationFragment list(MainActivity main, int i) {
        // Relies on the order in which the community fragment adds its children: index 0 is the
        // all list, index 1 the followed list.
        return (CommunicationFragment) main.partBuildCommunicationFragment.getChildFragmentManager().getFragments().get(i);
    }

    static View fragmentView(MainActivity main, int id) {
        return main.partBuildCommunicationFragment.getView().findViewById(id);
    }

    /** The row of the list in rcv whose data has text, scrolled into view once the list holds it. */
    static View row(RecyclerView rcv, List<CommunicationBean> data, String text) {
        // A one-element array, because the lambda cannot assign a local variable; -1 means not
        // found yet.
        int[] pos = {-1};
        waitFor("row " + text, () -> {
            // Scans the whole list each time, so with duplicate texts the last match wins.
            for (int i = 0; i < data.size(); i++) {
                if (text.equals(data.get(i).getText())) {
                    pos[0] = i;
                }
            }
            // The data fills in from a network reply on another thread, so the loop repeats until
            // the text appears.
            return pos[0] >= 0;
        });
        return item(rcv, pos[0]);
    }

    static View row(CommunicationFragment f, String text) {
        return row(f.getView().findViewById(R.id.rcv), f.mDatas, text);
    }

    static View item(RecyclerView rcv, int pos) {
        // scrollToPosition only asks for a layout; the holder is bound once the looper runs, so
        // until then findViewHolderForAdapterPosition returns null.
        rcv.scrollToPosition(pos);
        waitFor("item " + pos, () -> rcv.findViewHolderForAdapterPosition(pos) != null);
        return rcv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Waits on the same view's text, which changes once the row handles the tap, as with the fold
     * toggle.
     */
    static void tap(View v, int id, String expect) {
        click(v.findViewById(id));
        waitFor(expect, () -> expect.equals(text(v, id)));
    }

    /**
     * Passes at once if the latest toast already has this text, which is why callers reset
     * ShadowToast before repeating one.
     */
    static void toast(View v, String toast) {
        click(v);
        waitFor(toast, () -> toast.equals(lastToast()));
    }

    /** Confirms the latest dialog after checking that it shows title. */
    static void confirm(String title) {
        // Checks the title through screen(), which dumps every visible text in the dialog, and
        // then taps the positive button.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(screen(d.getWindow().getDecorView()).contains(title));
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Chooses an entry in the latest list dialog; the publish screen's picker uses 0 for the album
     * and 1 for the camera.
     */
    static void pick(int item) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
    }

    /** The user goes to another screen and comes back: the activity pauses and resumes. */
    static void comeBack(Activity a) {
        // Calls pause and resume directly, with no other activity started, so onResume reloads run
        // on the same instance.
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        in.callActivityOnPause(a);
        in.callActivityOnResume(a);
        // Idles so the work posted by onResume gets to run.
        waitFor("resume", () -> true);
    }

    /** Adds a picture to the publish grid from the album (0) or the camera (1), through the crop. */
    static void addPicture(PublishCircleActivity a, int source) throws Exception {
        // The last grid cell is always the add slot, whatever the number of pictures so far.
        RecyclerView grid = a.findViewById(R.id.rcv_file);
        click(item(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.tv_add));
        pick(source);
        if (source == 0) {
            waitFor("album", () -> shadowOf(a).peekNextStartedActivity() != null);
            // The album pick must target external image content; the answer is a file Uri in the
            // app cache.
            assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(a).peekNextStartedActivity().getData());
            answer(a, Intent.ACTION_PICK, new Intent().setData(Uri.fromFile(file("album.png", png()))));
        } else {
            // No data for the camera: answer() writes the picture to the EXTRA_OUTPUT location
            // given in the capture intent.
            answer(a, MediaStore.ACTION_IMAGE_CAPTURE, null);
        }
        Intent crop = shadowOf(a).peekNextStartedActivity(); // the output keeps the frame's 3:2
        // For example outputX 600 needs outputY 400, since 3 × 400 = 2 × 600.
        assertEquals(3 * crop.getIntExtra("outputY", 0), 2 * crop.getIntExtra("outputX", 0));
        // answer() writes the PNG into the crop's output file before the result is delivered.
        answer(a, "com.android.camera.action.CROP", null);
        waitFor("the clock to move on, for the next crop file's name", () -> true);
    }

    static PublishCircleActivity publishScreen(MainActivity main, int option) {
        // The publish button opens a choice dialog; option is the id of one entry, R.id.ll_tuwen
        // for pictures or R.id.ll_shipin for video.
        click(fragmentView(main, R.id.tv_public));
        click(ShadowDialog.getLatestDialog().findViewById(option));
        return follow(main, PublishCircleActivity.class);
    }

    static void publish(PublishCircleActivity a, String text) {
        ((EditText) a.findViewById(R.id.et_text)).setText(text);
        click(a.findViewById(R.id.tv_public));
        // The screen finishes only after a successful reply, so waiting on isFinishing waits for
        // the upload.
        waitFor("published", a::isFinishing);
        assertEquals("发布成功", lastToast());
    }

    /** Drags the list up past its end, as a user asks for the next page. */
    static void pushUp(View layout) {
        // Every event shares one down time and event time t; obtain() takes x 50 and the y given
        // in each row.
        long t = SystemClock.uptimeMillis();
        // Drags the finger from y 400 to 100, 300 pixels upward, and lifts it at 100.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 350}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}};
        for (int[] m : moves) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, m[0], 50, m[1], 0));
        }
    }

    @Test
    public void communityTabShowsLoginPromptAndFollowsLoginState() {
        // The author posts before the app starts, so the list has a row to show once the viewer
        // logs in.
        String author = user("13500000001", 2);
        post(author, "c1 hello", "0");
        user("13500000002", 2);
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.tab3));
        waitFor("community tab", () -> main.partBuildCommunicationFragment.getView() != null);
        // While logged out, the tab shows the login prompt panel instead of the lists.
        assertTrue(fragmentView(main, R.id.ll_nolog).isShown());
        assertFalse(fragmentView(main, R.id.ll_havalog).isShown());

        // Logs in from the tab's own prompt; returnResult hands LoginActivity's result back to
        // MainActivity.
        click(fragmentView(main, R.id.tv_log));
        LoginActivity login = follow(main, LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_username)).setText("13500000002");
        ((EditText) login.findViewById(R.id.et_password)).setText(PWD);
        click(login.findViewById(R.id.tv_log));
        returnResult(main, login);
        assertTrue(fragmentView(main, R.id.ll_havalog).isShown());
        assertFalse(fragmentView(main, R.id.ll_nolog).isShown());
        // The row shows the author's phone as the name.
        assertEquals("13500000001", text(row(list(main, 0), "c1 hello"), R.id.tv_name));

        // Logging out from the me tab must switch the community tab back to the prompt.
        click(main.findViewById(R.id.tab4));
        click(main.findViewById(R.id.ll_logout));
        click(main.findViewById(R.id.tab3));
        waitFor("community tab", () -> fragmentView(main, R.id.ll_nolog).isShown());
        assertFalse(fragmentView(main, R.id.ll_havalog).isShown());

        // A post made while logged out must show after logging in again, so logging in reloads the
        // list.
        post(author, "c1 again", "0");
        login(main, "13500000002", PWD);
        click(main.findViewById(R.id.tab3));
        assertTrue(fragmentView(main, R.id.ll_havalog).isShown());
        row(list(main, 0), "c1 again");
    }

    @Test
    public void listsLikeFollowUnfollowAndFoldLongText() throws Exception {
        // Twenty repeats make the text long enough to be folded to three lines.
        String author = user("13500000003", 2);
        String longText = "c2 long " + "长文本".repeat(20);
        String infoId = post(author, longText, "0");
        String me = user("13500000004", 2);
        post(me, "c2 mine", "0");
        MainActivity main = community("13500000004");
        CommunicationFragment all = list(main, 0);

        // Own posts hide the follow button.
        View own = row(all, "c2 mine");
        assertFalse(own.findViewById(R.id.tv_guanzhu).isShown());
        View row = row(all, longText);
        assertEquals("13500000003", text(row, R.id.tv_name));
        // Zero likes and zero comments show the placeholder texts instead of a count.
        assertEquals("赞", text(row, R.id.tv_zanshu));
        assertEquals("评论", text(row, R.id.tv_pinglushu));
        assertEquals("+关注", text(row, R.id.tv_guanzhu));
        TextView content = row.findViewById(R.id.tv_content);
        assertEquals(3, content.getMaxLines());
        tap(row, R.id.tv_showall, "收起");
        assertEquals(Integer.MAX_VALUE, content.getMaxLines());
        tap(row, R.id.tv_showall, "全文");
        assertEquals(3, content.getMaxLines());

        own.findViewById(R.id.ll_zan).performClick(); // two rows liked before either reply comes
        click(row.findViewById(R.id.ll_zan));
        // row() is called again inside the condition because the reply may rebind the list,
        // leaving the earlier views out of date.
        waitFor("liked", () -> "1".equals(text(row(all, longText), R.id.tv_zanshu)) && "1".equals(text(row(all, "c2 mine"), R.id.tv_zanshu)));
        // The server must agree with the row, as seen by the viewer.
        assertEquals(1, onServer(me, infoId).getPraiseStatus());
        click(row(all, longText).findViewById(R.id.ll_zan));
        waitFor("unliked", () -> "赞".equals(text(row(all, longText), R.id.tv_zanshu)));
        // Unliking returns the count to the placeholder and the server's count to 0.
        assertEquals(0, onServer(me, infoId).getPraiseNum());

        click(row(all, longText).findViewById(R.id.tv_guanzhu));
        waitFor("followed", () -> "已关注".equals(text(row(all, longText), R.id.tv_guanzhu)));
        assertEquals(1, onServer(me, infoId).getAttentionStatus());

        click(fragmentView(main, R.id.ll_guanzhu));
        CommunicationFragment followed = list(main, 1);
        assertTrue(followed.getView().isShown());
        assertFalse(all.getView().isShown());
        // Switching tabs moves the underline and colors the followed title with the main color.
        assertEquals(View.VISIBLE, fragmentView(main, R.id.v_guanzhu).getVisibility());
        assertEquals(View.INVISIBLE, fragmentView(main, R.id.v_quanbu).getVisibility());
        assertEquals(main.getResources().getColor(R.color.maincolor), ((TextView) fragmentView(main, R.id.tv_guanzhu)).getCurrentTextColor());
        View followedRow = row(followed, longText);
        // Only the followed post is listed; the viewer's own post is not.
        assertEquals(1, followed.mDatas.size());
        click(followedRow.findViewById(R.id.tv_guanzhu));
        // Still followed here: unfollowing waits for the confirmation dialog.
        assertEquals(1, onServer(me, infoId).getAttentionStatus());
        confirm("您确定取消关注此话题？");
        waitFor("row leaves", () -> followed.mDatas.isEmpty());
        // With no rows left, the followed list shows its empty view.
        assertTrue(followed.getView().findViewById(R.id.ll_no).isShown());
        assertEquals(0, onServer(me, infoId).getAttentionStatus());

        // Posted while the followed list is shown; switching back to all must reload it.
        post(author, "c2 newer", "0");
        click(fragmentView(main, R.id.ll_quanbu));
        row(all, "c2 newer");
        assertTrue(all.getView().isShown());
        assertEquals(View.VISIBLE, fragmentView(main, R.id.v_quanbu).getVisibility());
        assertEquals(View.INVISIBLE, fragmentView(main, R.id.v_guanzhu).getVisibility());

        // Scrolling to the last row first makes the drag count as a request for the next page.
        RecyclerView rcv = all.getView().findViewById(R.id.rcv);
        item(rcv, all.mDatas.size() - 1);
        try (AutoCloseable down = serverDown()) {
            pushUp(all.getView().findViewById(R.id.swipeRefreshLayout));
            // With nothing listening on the port, the failed page load shows the server-error
            // toast.
            waitFor("failure", () -> "服务器异常".equals(lastToast()));
        }
        assertEquals(0, rcv.getTop()); // the footer is gone
    }

    @Test
    public void rowsShowOnePictureGridsAndVideo() throws Exception {
        String author = user("13500000005", 2);
        File p = file("p.png", png());
        post(author, "c3 one", "1", p);
        // Type 1 is a picture post, one file per picture.
        post(author, "c3 four", "1", p, p, p, p);
        post(author, "c3 six", "1", p, p, p, p, p, p);
        // Type 2 sends the video first and a picture second.
        String video = post(author, "c3 video", "2", file("v.mp4", new byte[]{0, 0, 0, 24}), p);
        List<String> videoUrls = onServer(author, video).getMediaUrls();
        user("13500000006", 2);
        MainActivity main = community("13500000006");
        CommunicationFragment all = list(main, 0);

        View one = row(all, "c3 one");
        assertTrue(one.findViewById(R.id.ll_dantu).isShown());
        // A single picture uses the large one-picture layout, not the grid.
        assertFalse(one.findViewById(R.id.ll_duotu).isShown());

        View four = row(all, "c3 four");
        assertFalse(four.findViewById(R.id.ll_dantu).isShown());
        RecyclerView grid = four.findViewById(R.id.rcv_img);
        // Four pictures take five cells: the grid leaves cell 2 blank, for example pictures at 0,
        // 1, 3 and 4.
        assertEquals(5, grid.getAdapter().getItemCount());
        assertNull(((ImageView) item(grid, 2)).getDrawable());
        // The blank cell has no picture and starts nothing.
        click(item(grid, 2));
        assertNull(shadowOf(main).peekNextStartedActivity());
        click(item(grid, 3));
        List<String> fourUrls = all.mDatas.stream().filter(b -> "c3 four".equals(b.getText())).findFirst().get().getMediaUrls();
        // Cell 3 shows the third url (index 2), because the blank cell shifts later pictures by
        // one.
        assertEquals(MEDIA + fourUrls.get(2), follow(main, PhotoViewActivity.class).getIntent().getStringExtra("url"));
        assertEquals(4, fourUrls.size());
        ((RecyclerView) all.getView().findViewById(R.id.rcv)).getAdapter().notifyDataSetChanged(); // a rebind
        // After a rebind the blank cell must still be at 2, and the row's url list must still hold
        // exactly four entries.
        click(item(row(all, "c3 four").findViewById(R.id.rcv_img), 2));
        assertNull(shadowOf(main).peekNextStartedActivity());
        assertEquals(4, fourUrls.size());

        // Six pictures fill the grid with no blank cell.
        assertEquals(6, ((RecyclerView) row(all, "c3 six").findViewById(R.id.rcv_img)).getAdapter().getItemCount());

        View videoRow = row(all, "c3 video");
        assertTrue(videoRow.findViewById(R.id.ll_shipin).isShown());
        assertFalse(videoRow.findViewById(R.id.ll_duotu).isShown());
        // The player gets the video's url; the picture sent with it is the second media url.
        assertEquals(MEDIA + videoUrls.get(0), ((JCVideoPlayerStandard) videoRow.findViewById(R.id.video_view)).url);
        assertEquals(2, videoUrls.size());
    }

    @Test
    public void unverifiedUserGetsPromptsInsteadOfCommenting() {
        String author = user("13500000007", 2);
        String infoId = post(author, "c4 post", "0");
        // The author comments through the API so the detail screen has one comment to tap.
        APIWrapper.getInstance().commentCircleInfo(author, infoId, "0", null, "c4 comment", null).blockingFirst();
        user("13500000008", 0);
        MainActivity main = community("13500000008");

        // An unverified user can still read the all list; no verification panel is shown there.
        assertFalse(list(main, 0).getView().findViewById(R.id.ll_noapprove).isShown());
        click(row(list(main, 0), "c4 post"));
        CommunicationDetailActivity detail = follow(main, CommunicationDetailActivity.class);
        RecyclerView comments = detail.findViewById(R.id.rcv_comment);
        waitFor("comments", () -> comments.getAdapter().getItemCount() == 1);
        // Both taps give the same toast, so it is reset before each one to make the wait
        // meaningful.
        ShadowToast.reset();
        toast(detail.findViewById(R.id.ll_comment), "您尚未通过实名认证,不能进行此操作");
        ShadowToast.reset();
        toast(item(comments, 0), "您尚未通过实名认证,不能进行此操作");
        // Neither the comment button nor a tap on a comment opens SendCommentActivity.
        assertNull(shadowOf(detail).peekNextStartedActivity());

        click(fragmentView(main, R.id.ll_guanzhu));
        View followed = list(main, 1).getView();
        // The followed list shows a verification panel instead, and its button opens
        // IdentifyActivity.
        assertTrue(followed.findViewById(R.id.ll_noapprove).isShown());
        click(followed.findViewById(R.id.tv_approve));
        follow(main, IdentifyActivity.class);
    }

    @Test
    public void publishPicturesFromAlbumAndCamera() throws Exception {
        String me = user("13500000009", 2);
        MainActivity main = community("13500000009");
        PublishCircleActivity a = publishScreen(main, R.id.ll_tuwen);
        // The picture option starts the publish screen with type 1 and hides the video picker.
        assertEquals(1, a.getIntent().getIntExtra("type", 0));
        assertFalse(a.findViewById(R.id.rl_selectvideo).isShown());
        RecyclerView grid = a.findViewById(R.id.rcv_file);

        click(item(grid, 0).findViewById(R.id.tv_add));
        pick(0);
        // No permission is granted yet, so tapping add asks for storage access.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the permission request as a started activity, which is removed here
        // so later peek calls start empty.
        shadowOf(a).getNextStartedActivity(); // the host's permission screen
        a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        // Denial shows a toast and opens no picker.
        assertEquals("未打开相关权限", lastToast());
        assertNull(shadowOf(a).peekNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File storage = Environment.getExternalStorageDirectory();
        // A plain file in place of the storage folder, so creating the crop file fails after the
        // album pick.
        ShadowEnvironment.setExternalStorageDirectory(file("not-a-folder", new byte[0]).toPath()); // no crop file can be made
        click(item(grid, 0).findViewById(R.id.tv_add));
        pick(0);
        answer(a, Intent.ACTION_PICK, new Intent().setData(Uri.fromFile(file("album.png", png()))));
        assertEquals("图片裁剪失败", lastToast());
        // The failure stops before any crop screen is started.
        assertNull(shadowOf(a).peekNextStartedActivity());
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        for (int i = 0; i < 5; i++) {
            addPicture(a, 0);
        }
        // Five album pictures plus one from the camera, through the same crop step.
        addPicture(a, 1);
        // At six pictures the add slot is gone, so six is the limit.
        assertEquals(6, grid.getAdapter().getItemCount());
        for (int i = 0; i < 6; i++) {
            assertFalse(item(grid, i).findViewById(R.id.tv_add).isShown());
            assertTrue(item(grid, i).findViewById(R.id.tv_delete).isShown());
        }
        click(item(grid, 0).findViewById(R.id.tv_delete));
        // Deleting one leaves five pictures, and the add slot comes back as the sixth cell.
        waitFor("add slot back", () -> grid.getAdapter().getItemCount() == 6 && item(grid, 5).findViewById(R.id.tv_add).isShown());

        // Empty text is refused before any request, so the server still has no posts for this
        // user.
        toast(a.findViewById(R.id.tv_public), "请输入文本内容");
        assertTrue(mine(me).isEmpty());
        ((EditText) a.findViewById(R.id.et_text)).setText("c5 pictures");
        try (AutoCloseable down = serverDown()) {
            // A failed upload shows the toast and keeps the screen open, so the same content can
            // be sent again.
            toast(a.findViewById(R.id.tv_public), "服务器异常");
        }
        publish(a, "c5 pictures");
        CommunicationBean posted = mine(me).get(0);
        assertEquals("c5 pictures", posted.getText());
        assertEquals(1, posted.getMediaType());
        // The deleted picture is not sent: five files reach the server.
        assertEquals(5, posted.getMediaUrls().size());

        comeBack(main);
        View row = row(list(main, 0), "c5 pictures");
        // The resume reloads the all list, which now has the new post with its five pictures.
        assertEquals(5, ((RecyclerView) row.findViewById(R.id.rcv_img)).getAdapter().getItemCount());
    }

    @Test
    public void publishVideoRefusesOver60MbAndDeleteClearsIt() throws Exception {
        String me = user("13500000010", 2);
        MainActivity main = community("13500000010");
        PublishCircleActivity a = publishScreen(main, R.id.ll_shipin);
        // The video option starts the screen with type 2, shows the video picker and sets no grid
        // adapter.
        assertEquals(2, a.getIntent().getIntExtra("type", 0));
        assertTrue(a.findViewById(R.id.rl_selectvideo).isShown());
        assertNull(((RecyclerView) a.findViewById(R.id.rcv_file)).getAdapter());

        File big = new File(a.getCacheDir(), "big.mp4");
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            // 61 << 20 is 63963136 bytes, 61 MiB, just over the 60 MB limit; setLength makes the
            // file without writing its content.
            f.setLength(61L << 20);
        }
        click(a.findViewById(R.id.iv_video));
        pick(0);
        answer(a, Intent.ACTION_PICK, new Intent().setData(Uri.fromFile(big)));
        // The picked video is accepted at once; the size is checked only when publishing.
        assertTrue(a.findViewById(R.id.iv_delete).isShown());
        assertFalse(a.findViewById(R.id.iv_video).isShown());
        ((EditText) a.findViewById(R.id.et_text)).setText("c6 video");
        toast(a.findViewById(R.id.tv_public), "视频文件过大");
        // The refused video never reaches the server.
        assertTrue(mine(me).isEmpty());

        click(a.findViewById(R.id.iv_delete));
        assertFalse(a.findViewById(R.id.iv_delete).isShown());
        assertFalse(a.findViewById(R.id.video_view).isShown());
        assertTrue(a.findViewById(R.id.iv_video).isShown());

        File small = file("small.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // Gives the metadata retriever a 60×90 frame at time 0 for this path, which the screen
        // takes as the video's picture.
        ShadowMediaMetadataRetriever.addFrame(small.getPath(), 0, Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888));
        click(a.findViewById(R.id.iv_video));
        pick(0);
        answer(a, Intent.ACTION_PICK, new Intent().setData(Uri.fromFile(small)));
        JCVideoPlayerStandard player = a.findViewById(R.id.video_view);
        assertTrue(player.isShown());
        // The player plays the local file before upload.
        assertEquals(small.getPath(), player.url);
        publish(a, "c6 video");
        CommunicationBean posted = mine(me).get(0);
        assertEquals(2, posted.getMediaType());
        assertEquals(2, posted.getMediaUrls().size());
        // The post carries the video and a PNG made from its frame: two urls.
        assertTrue(posted.getMediaUrls().get(1).endsWith(".png"));

        comeBack(main);
        assertTrue(row(list(main, 0), "c6 video").findViewById(R.id.ll_shipin).isShown());
    }

    @Test
    public void detailLikesFollowsCommentsRepliesAndDeletesOwnComment() throws Exception {
        String author = user("13500000011", 2);
        String infoId = post(author, "c7 post", "1", file("d.png", png()));
        // The author comments through the API so the detail screen opens with one comment.
        APIWrapper.getInstance().commentCircleInfo(author, infoId, "0", null, "c7 from author", null).blockingFirst();
        String me = user("13500000012", 2);
        MainActivity main = community("13500000012");
        click(row(list(main, 0), "c7 post"));
        CommunicationDetailActivity d = follow(main, CommunicationDetailActivity.class);
        View v = d.getWindow().getDecorView();
        RecyclerView comments = d.findViewById(R.id.rcv_comment);
        waitFor("detail", () -> "c7 post".equals(text(v, R.id.tv_content)));
        assertEquals("评论（1）", text(v, R.id.tv_pinglushu));
        assertEquals("赞", text(v, R.id.tv_zanshu));
        // The follower count shows 0 here, not a placeholder text.
        assertEquals("0", text(v, R.id.tv_guanzhushu));
        assertEquals("+关注", text(v, R.id.tv_guanzhu));
        assertEquals("13500000011", text(item(comments, 0), R.id.tv_name));
        assertEquals("c7 from author", text(item(comments, 0), R.id.tv_content));

        click(d.findViewById(R.id.iv_zan_state));
        waitFor("liked", () -> "1".equals(text(v, R.id.tv_zanshu)));
        click(d.findViewById(R.id.iv_guanzhu_state));
        waitFor("followed", () -> "已关注".equals(text(v, R.id.tv_guanzhu)) && "1".equals(text(v, R.id.tv_guanzhushu)));
        assertEquals(1, onServer(me, infoId).getPraiseNum());
        // Each tap reached the server, as seen by the viewer.
        assertEquals(1, onServer(me, infoId).getAttentionStatus());

        click(d.findViewById(R.id.ll_comment));
        SendCommentActivity send = follow(d, SendCommentActivity.class);
        EditText et = send.findViewById(R.id.et_comment);
        // A plain comment uses the default hint.
        assertEquals("写评论...", et.getHint().toString());
        toast(send.findViewById(R.id.tv_send), "请输入内容");
        et.setText("c7 mine");
        click(send.findViewById(R.id.tv_send));
        returnResult(d, send);
        waitFor("comment shown", () -> "评论（2）".equals(text(v, R.id.tv_pinglushu)));
        // New comments are appended, so this one is at index 1 after the author's.
        assertEquals("c7 mine", text(item(comments, 1), R.id.tv_content));

        click(item(comments, 0));
        send = follow(d, SendCommentActivity.class);
        // Tapping another user's comment opens a reply, with that user's name in the hint.
        assertEquals("回复 ：13500000011", ((EditText) send.findViewById(R.id.et_comment)).getHint().toString());
        ((EditText) send.findViewById(R.id.et_comment)).setText("c7 reply");
        click(send.findViewById(R.id.tv_send));
        returnResult(d, send);
        waitFor("reply shown", () -> "评论（3）".equals(text(v, R.id.tv_pinglushu)));
        // The reply row shows whom it answers.
        assertEquals("回复 13500000011", text(item(comments, 2), R.id.tv_reply));

        // Index 1 is the viewer's own comment; tapping it asks to delete instead of reply.
        click(item(comments, 1));
        confirm("您确定删除此评论吗？");
        waitFor("comment deleted", () -> "评论（2）".equals(text(v, R.id.tv_pinglushu)));
        // The reply moves up into the freed place.
        assertEquals("c7 reply", text(item(comments, 1), R.id.tv_content));
        assertEquals(2, onServer(me, infoId).getCommentNum());

        click(d.findViewById(R.id.iv_pic));
        // The detail screen builds the picture url on this base rather than on MEDIA, and the
        // assertion pins that down.
        assertEquals("http://www.server.example/gzdj/" + onServer(me, infoId).getMediaUrls().get(0),
                follow(d, PhotoViewActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void myPostsArePagedLikedAndDeletedByLongPress() throws Exception {
        String me = user("13500000013", 2);
        // Eleven posts: one more than the first page, which holds ten.
        for (int i = 1; i <= 11; i++) {
            post(me, "c8 post " + i, "0");
        }
        MainActivity main = community("13500000013");
        click(main.findViewById(R.id.tab4));
        click(main.findViewById(R.id.ll_mycommunication));
        MyCommunicationActivity my = follow(main, MyCommunicationActivity.class);
        RecyclerView rcv = my.findViewById(R.id.rcv);
        waitFor("page 1", () -> rcv.getAdapter().getItemCount() == 10);
        View refresh = my.findViewById(R.id.swipeRefreshLayout);
        // Scrolling to the tenth row first lets the drag reach the end of the list.
        item(rcv, 9);
        try (AutoCloseable down = serverDown()) {
            pushUp(refresh);
            waitFor("failure", () -> "服务器异常".equals(lastToast()));
        }
        assertEquals(0, rcv.getTop()); // the footer is gone, and page 2 is still to come
        pushUp(refresh);
        // The failed load did not move the page on, so this drag loads page 2 with the oldest
        // post.
        waitFor("page 2", () -> rcv.getAdapter().getItemCount() == 11);
        assertEquals("c8 post 1", text(item(rcv, 10), R.id.tv_content));
        pushUp(refresh);
        // A further drag finds no more data and says so with a toast.
        waitFor("end", () -> "没有更多数据了".equals(lastToast()));

        View first = item(rcv, 0);
        assertEquals("c8 post 11", text(first, R.id.tv_content));
        // The user's own posts hide the follow button.
        assertFalse(first.findViewById(R.id.tv_guanzhu).isShown());
        click(first.findViewById(R.id.ll_zan));
        waitFor("liked", () -> "1".equals(text(item(rcv, 0), R.id.tv_zanshu)));

        // A long press on one's own post asks to delete it.
        item(rcv, 0).performLongClick();
        confirm("您确定删除此话题？");
        waitFor("deleted", () -> rcv.getAdapter().getItemCount() == 10);
        assertEquals("c8 post 10", text(item(rcv, 0), R.id.tv_content));
        // The server agrees: ten posts remain.
        assertEquals(10, mine(me).size());

        // Cleared so the earlier server-error toast cannot satisfy the wait below.
        ShadowToast.reset();
        try (AutoCloseable down = serverDown()) {
            click(item(rcv, 0));
            SwipeRefreshLayout spinner = follow(my, CommunicationDetailActivity.class).findViewById(R.id.swipeRefreshLayout);
            // With the server down, the detail's refresh spinner must stop after the error instead
            // of spinning on.
            waitFor("spinner stops", () -> "服务器异常".equals(lastToast()) && !spinner.isRefreshing());
        }
        click(item(rcv, 0));
        CommunicationDetailActivity d = follow(my, CommunicationDetailActivity.class);
        waitFor("detail", () -> "c8 post 10".equals(text(d.getWindow().getDecorView(), R.id.tv_content)));
        // The follow button is hidden on one's own post.
        assertFalse(d.findViewById(R.id.tv_guanzhu).isShown());
        click(d.findViewById(R.id.iv_guanzhu_state));
        waitFor("idle", () -> true);
        // Tapping the follow icon on one's own post leaves the server's follower count at 0.
        assertEquals(0, onServer(me, mine(me).get(0).getInfoId()).getAttentionNum());
    }

    @Test
    public void photoViewerShowsPictureAndComingBackKeepsList() throws Exception {
        String author = user("13500000014", 2);
        String infoId = post(author, "c9 photo", "1", file("v.png", png()));
        // A second user follows the post through the API before logging in, so the followed list
        // has one row.
        APIWrapper.getInstance().attentCircleInfo(user("13500000015", 2), infoId).blockingFirst();
        MainActivity main = community("13500000015");
        CommunicationFragment all = list(main, 0);
        click(row(all, "c9 photo").findViewById(R.id.iv_pic));
        PhotoViewActivity viewer = follow(main, PhotoViewActivity.class);
        // The viewer gets the full url, MEDIA plus the server's upload path.
        assertTrue(viewer.getIntent().getStringExtra("url").startsWith(MEDIA + "upload/circle/"));
        ImageView photo = viewer.findViewById(R.id.pv_pic);
        waitFor("picture", () -> photo.getDrawable() != null);
        click(viewer.findViewById(R.id.iv_back));
        // The back button finishes the viewer.
        assertTrue(viewer.isFinishing());

        // Posted while the app is away; the first resume below must not yet show it at the top of
        // the all list.
        post(author, "c9 later", "0");
        comeBack(main);
        // the followed list reloads on the same resume: once its rows are back, the "all" list kept its own
        waitFor("followed list", () -> list(main, 1).mDatas.size() == 1);
        assertEquals("c9 photo", all.mDatas.get(0).getText());
        // After another pause and resume, the all list has the newer post first and the followed
        // list still has its one row.
        comeBack(main);
        row(all, "c9 later");
        assertEquals("c9 later", all.mDatas.get(0).getText());
        waitFor("followed list", () -> list(main, 1).mDatas.size() == 1);
    }
}
