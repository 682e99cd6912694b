/*
 * Stands in for the phone: runs the app under Robolectric as a device would (the application and the launcher
 * activity from the manifest, then every activity, service and broadcast that the app starts, with results handed
 * back to the caller) and takes a person's actions as typed commands, from standard input or from the file named as
 * the first argument, one a line (# starts a comment):
 *   screen | tap <id-name or text> | longtap <...> | type <id-name> <text> (a trailing \n presses Enter)
 *   pick <id-name> <item text> | menu <item id-name or title> | back | wait <ms> | shot <file.png>
 *   launch (the launcher icon) | allow | deny (the permission dialog)
 *   broadcast <action> [key=value ...] [to=<receiver class>] | alarms | push key=value ... | notifications
 *   open <n> [action title] | widget | query <content uri> [selection args ...]
 *   camera <image file> (what the back camera sees) | photo <image file> (the camera app's or the gallery's answer)
 *   token <value> (a new push token) | exercise <activity type> enter|exit | web <link text or url in the page>
 *   swipe <id-name or text> left|right|up|down (a finger drag across the view)
 *   network off|on (the Wi-Fi goes: the app's network callbacks hear of it, its server connections drop, new ones
 *   are refused; and comes back)
 * A view is also named by its number among those that share its id name or text (swEnable#3, as screen shows
 * it), and a view that draws its own text (a calendar's day cell) by that text (screen shows it as drawn:"12").
 * Extras are strings; key:int=, key:long=, key:boolean= and key:double= give other types. After each action the
 * main looper and the app's threads run until they are quiet, and half a second of device time passes.
 * The device's clock starts at the machine's time and moves only as device time passes (wait, alarms, the half
 * second after each action): SystemClock, the loopers, and System.currentTimeMillis as the app, WorkManager and
 * Joda-Time read it (their packages are instrumented, so Robolectric gives them its clock); java.util.Date and
 * Calendar keep the machine's time.
 * Run by exec:java (see main); it is no test: surefire's name patterns leave it out.
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.appwidget.AppWidgetManager;
import android.content.*;
import android.content.pm.*;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.*;
import android.service.notification.StatusBarNotification;
import android.text.method.PasswordTransformationMethod;
import android.view.*;
import android.view.inputmethod.*;
import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;
import java.io.*;
import java.net.*;
import java.nio.ByteBuffer;
import java.nio.channels.*;
import java.nio.file.*;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.*;
import org.junit.runner.notification.Failure;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.annotation.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = {"com.mivonex.hemophilia.", "androidx.work.", "org.joda.time."})
public class Device {

    /**
     * In Maven's JVM (exec:java): starts the device's JVM with the settings below, handing it this standard input.
     * In the device's JVM (jdk.net.hosts.file set): writes the hosts file (service.example is this machine's
     * loopback), starts the server replacement in a JVM of its own, as on another machine (stubserver.* settings
     * pass on), and runs run() in Robolectric's sandbox. Exit code 1: the app crashed; 2: the device failed.
     */
    public static void main(String[] args) throws Exception {
        List<String> settings = new ArrayList<>();
        for (String name : System.getProperties().stringPropertyNames())
            if (name.startsWith("stubserver.") || name.startsWith("robolectric.")) settings.add("-D" + name + "=" + System.getProperty(name));
        if (System.getProperty("jdk.net.hosts.file") == null) {
            Path dir = Paths.get(System.getProperty("device.dir", "target/device")).toAbsolutePath();
            settings.addAll(List.of("-Xmx4g", "-Drobolectric.usePreinstrumentedJars=false", "-Djdk.net.hosts.file=" + dir.resolve("hosts"),
                    "-Dstubserver.keystore=" + dir.resolve("stubserver.p12"), "-Djavax.net.ssl.trustStore=" + dir.resolve("stubserver.p12"),
                    "-Djavax.net.ssl.trustStorePassword=" + System.getProperty("stubserver.storepass", "changeit")));
            settings.add("--add-opens=java.base/java.io=ALL-UNNAMED"); // Robolectric closes a ParcelFileDescriptor through FileDescriptor.fd
            String script = args.length > 0 ? args[0] : System.getProperty("device.script", "-");
            int code = java(settings, Device.class.getName(), script).inheritIO().start().waitFor();
            if (code != 0) throw new IllegalStateException(code == 1 ? "the app crashed" : "the device failed (exit code " + code + ")");
            return;
        }
        Path hosts = Paths.get(System.getProperty("jdk.net.hosts.file"));
        Files.createDirectories(hosts.getParent());
        String loopback = InetAddress.getLoopbackAddress().getHostAddress();
        Files.writeString(hosts, loopback + " " + System.getProperty("stubserver.host", "service.example") + "\n" + loopback + " localhost\n");
        java.lang.Process server = java(settings, "stubserver.ApiServer").redirectOutput(ProcessBuilder.Redirect.INHERIT)
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        for (int i = 0; ; i++) {
            try (Socket probe = new Socket(InetAddress.getLoopbackAddress(), Integer.getInteger("stubserver.port", 443))) {
                break;
            } catch (IOException e) {
                if (!server.isAlive() || i == 600) throw new IOException("the server did not start", e);
                Thread.sleep(100);
            }
        }
        System.setProperty("device.script", args.length > 0 ? args[0] : "-");
        Result result = new JUnitCore().run(Device.class);
        for (Failure f : result.getFailures()) System.out.println("device failed: " + f.getTrace());
        server.destroy();
        System.exit(!result.wasSuccessful() || result.getRunCount() == 0 ? 2 : Boolean.getBoolean("device.crashed") ? 1 : 0);
    }

    /** A JVM on this class path (exec:java's class loader, or this JVM's own). */
    private static ProcessBuilder java(List<String> settings, String mainClass, String... args) throws Exception {
        List<String> path = new ArrayList<>();
        for (ClassLoader l = Device.class.getClassLoader(); l != null; l = l.getParent())
            if (l instanceof URLClassLoader) for (URL u : ((URLClassLoader) l).getURLs()) path.add(Paths.get(u.toURI()).toString());
        if (path.isEmpty()) path.add(System.getProperty("java.class.path"));
        List<String> command = new ArrayList<>(List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString()));
        command.addAll(settings);
        command.addAll(List.of("-cp", String.join(File.pathSeparator, path), mainClass));
        command.addAll(List.of(args));
        return new ProcessBuilder(command);
    }

    /** An activity on the back stack: its controller, and who started it for which result. */
    static final class Entry {
        ActivityController<? extends Activity> controller;
        Activity activity, caller;
        Intent request;
        int requestCode;
        boolean stopped;
        final List<Entry> results = new ArrayList<>(); // finished activities that it started for a result
    }

    static final class UserError extends RuntimeException {
        UserError(String message) { super(message); }

        @Override public String toString() { return getMessage(); }
    }

    interface Action { void run() throws Exception; }

    private final Deque<Entry> stack = new ArrayDeque<>(); // first = top
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final Set<Thread> tireless = Collections.newSetFromMap(new WeakHashMap<>());
    private final Set<Notification> seenNotifications = Collections.newSetFromMap(new IdentityHashMap<>());
    private Application app;
    private String pkg;
    private volatile Throwable crash;
    private int toastsSeen, broadcastsSeen, pushes, startIds;
    private View widget;
    private Entry asking; // the activity whose permission request the system's dialog shows
    private Intent request;

    @Test
    public void run() throws Exception {
        String script = System.getProperty("device.script");
        Assume.assumeTrue("run by Device.main only", script != null);
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash = e);
        ShadowChoreographer.setPaused(true); // frames come every 16 ms of device time, as on the display
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // the device's clock, from the machine's
        app = RuntimeEnvironment.getApplication();
        pkg = app.getPackageName();
        cameraAndStorage();
        // the system starts the manifest's content providers with the process, highest initOrder first
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(pkg,
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        Arrays.sort(providers, (a, b) -> b.initOrder - a.initOrder);
        for (ProviderInfo p : providers)
            Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class); // on a validated Wi-Fi network
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        for (int c : new int[] {NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                NetworkCapabilities.NET_CAPABILITY_NOT_METERED}) shadowOf(wifi).addCapability(c);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        link();
        say("application " + app.getClass().getName() + ", data in " + app.getDataDir() + ", time " + new Date());
        boolean echo = !script.equals("-") || System.console() == null;
        try (BufferedReader in = script.equals("-") ? new BufferedReader(new InputStreamReader(System.in))
                : Files.newBufferedReader(Paths.get(script))) {
            guard(() -> command("launch"));
            for (String line; crash == null && (line = in.readLine()) != null; ) {
                String command = line.trim();
                if (command.isEmpty() || command.startsWith("#")) continue;
                if (echo) say("> " + command);
                guard(() -> command(command));
            }
        }
        // On a phone the person could open the app again after a crash. Here the rest of the
        // script is skipped and main ends the run with exit code 1.
        if (crash != null) System.setProperty("device.crashed", "true"); // the app's process ends here, as on a phone
    }

    private void guard(Action action) {
        try {
            action.run();
        } catch (Throwable e) {
            if (e instanceof UserError || typo(e)) say("error: " + e);
            else crash = e;
        }
        if (crash == null) { report(); return; }
        say("[crash] the app stopped:");
        crash.printStackTrace(System.out);
    }

    /** Whether the exception comes from reading the command (the first frame outside the JDK is here). */
    private static boolean typo(Throwable e) {
        for (StackTraceElement f : e.getStackTrace())
            if (!f.getClassName().matches("(java|jdk|sun)\\..*")) return f.getClassName().startsWith(Device.class.getName());
        return false;
    }

    private static void say(String s) { System.out.println(s); System.out.flush(); }

    // ------------------------------------------------------------------ commands

    private void command(String line) throws Exception {
        String[] w = line.split("\\s+", 2);
        String rest = w.length > 1 ? unquote(w[1]) : "";
        String[] two = rest.split("\\s+", 2);
        String second = two.length > 1 ? unquote(two[1]) : "";
        if (!w[0].matches("wait|alarms|broadcast|push|query|notifications")) drawn();
        switch (w[0]) {
            case "screen": screen(); return;
            case "launch": // the launcher icon: a running app only comes to the front
                if (stack.isEmpty()) start(app.getPackageManager().getLaunchIntentForPackage(pkg), -1); else say("the app is open");
                break;
            case "tap": tap(find(rest), rest, false); break;
            case "longtap": tap(find(rest), rest, true); break;
            case "swipe": swipe(rest); break;
            case "type": type(find(two[0]), second); break;
            case "pick": pick(find(two[0]), second); break;
            case "menu": menu(rest); break;
            case "back": if (!answerPicture(null)) key(KeyEvent.KEYCODE_BACK); break;
            case "allow": case "deny": answer(w[0].equals("allow")); break;
            case "wait": advance(Long.parseLong(rest), true); say("device time " + new Date(ShadowSystem.currentTimeMillis())); return;
            case "shot": shot(rest); return;
            case "broadcast": broadcast(rest.split("\\s+")); break;
            case "alarms": alarms(); return;
            case "push": push(rest.split("\\s+")); break;
            case "notifications": notifications(); return;
            case "open": open(two[0], second); break;
            case "widget": widget(); return;
            case "query": query(rest.split("\\s+")); return;
            case "camera": camera(rest); break;
            case "photo": answerPicture(rest); break;
            case "token": token(rest); break;
            case "exercise": exercise(two[0], second); break;
            case "web": web(rest); break;
            case "network": network(rest); break;
            default: throw new UserError("unknown command " + w[0]);
        }
        settle();
        advance(500, false);
        frames();
    }

    private static String unquote(String s) {
        return s.length() > 1 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s.trim();
    }

    private void tap(View v, boolean longPress) {
        tap(v, null, longPress);
    }

    /** Taps the view where it draws the text called key, if it draws it (a calendar's day), else in its middle. */
    private void tap(View v, String key, boolean longPress) {
        String what = (longPress ? "long-pressing " : "tapping ") + describe(v);
        if (v.getRootView() == widget) { // on the home screen's widget
            say(what + " on the widget");
            if (longPress) v.performLongClick(); else v.performClick();
            return;
        }
        Rect r = new Rect();
        if (!v.getGlobalVisibleRect(r) || r.width() < v.getWidth() || r.height() < v.getHeight()) {
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true); // scrolls, as a person would
            drawn();
            if (!v.getGlobalVisibleRect(r)) throw new UserError("not on screen: " + describe(v));
        }
        int[] screen = new int[2], window = new int[2];
        v.getLocationOnScreen(screen);
        v.getLocationInWindow(window);
        Map<String, PointF> at = new HashMap<>();
        PointF p = key != null && drawnText(v, at) != null ? at.get(key.replaceFirst("#\\d+$", "").trim().toLowerCase(Locale.ROOT)) : null;
        float x = p != null ? screen[0] + p.x : r.exactCenterX() + screen[0] - window[0], y = p != null ? screen[1] + p.y : r.exactCenterY() + screen[1] - window[1];
        say(what + " at " + (int) x + "," + (int) y);
        long down = SystemClock.uptimeMillis();
        touch(down, down, MotionEvent.ACTION_DOWN, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(longPress ? ViewConfiguration.getLongPressTimeout() + 100 : 50));
        touch(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y);
    }

    /** A finger drag across the view, from a tenth of it in from one edge to a tenth in from the other, in 160 ms. */
    private void swipe(String args) {
        int cut = args.lastIndexOf(' ');
        String way = args.substring(cut + 1);
        int dx = way.equals("left") ? -1 : way.equals("right") ? 1 : 0, dy = way.equals("up") ? -1 : way.equals("down") ? 1 : 0;
        if (cut < 0 || dx == dy) throw new UserError("swipe <view> left|right|up|down");
        View v = find(args.substring(0, cut).trim());
        Rect r = new Rect();
        if (!v.getGlobalVisibleRect(r)) throw new UserError("not on screen: " + describe(v));
        int[] screen = new int[2], window = new int[2];
        v.getLocationOnScreen(screen);
        v.getLocationInWindow(window);
        float x = r.exactCenterX() + screen[0] - window[0] - dx * r.width() * 0.4f, y = r.exactCenterY() + screen[1] - window[1] - dy * r.height() * 0.4f;
        say("swiping " + describe(v) + " " + way + " from " + (int) x + "," + (int) y);
        long down = SystemClock.uptimeMillis();
        touch(down, down, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) {
            frame();
            touch(down, SystemClock.uptimeMillis(), i < 10 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP,
                    x + dx * r.width() * 0.08f * i, y + dy * r.height() * 0.08f * i);
        }
    }

    /** Whether the screen waits for its next frame. */
    private static boolean drawing() {
        return ShadowChoreographer.getNextVsyncTimeNanos() > SystemClock.uptimeMillis() * 1_000_000;
    }

    /** One frame of the display (16 ms): the app's frame callbacks and layout, then the windows are drawn. */
    private void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        for (View root : roots()) { // what scrolls and animates on drawing (computeScroll, drawables) moves on
            Picture picture = new Picture();
            root.draw(picture.beginRecording(Math.max(1, root.getWidth()), Math.max(1, root.getHeight())));
            picture.endRecording();
        }
    }

    /** Lets the screen finish drawing (at most a second of frames, for what animates without end). */
    private void drawn() {
        for (int i = 0; i < 60 && drawing(); i++) frame();
    }

    private static void touch(long down, long time, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, time, action, x, y, 0);
        e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        ShadowUiAutomation.injectInputEvent(e); // to the window on top at that point, as the screen does
        e.recycle();
    }

    private static void key(int code) {
        long now = SystemClock.uptimeMillis();
        ShadowUiAutomation.injectInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        ShadowUiAutomation.injectInputEvent(new KeyEvent(now, now + 50, KeyEvent.ACTION_UP, code, 0));
    }

    /** Taps the field, selects what it holds and types over it, as the soft keyboard does. */
    private void type(View v, String text) {
        if (!(v instanceof EditText)) v = first(v, EditText.class);
        if (v == null) throw new UserError("no text field there");
        tap(v, false);
        drawn();
        if (!v.hasFocus()) throw new UserError("the field takes no typing: " + describe(v));
        boolean enter = text.endsWith("\\n");
        if (enter) text = text.substring(0, text.length() - 2);
        EditorInfo info = new EditorInfo();
        InputConnection ic = v.onCreateInputConnection(info);
        // The whole text goes in as one batch edit. Text watchers therefore see a single change,
        // where a keyboard typing key by key causes one per character.
        ic.beginBatchEdit();
        ic.performContextMenuAction(android.R.id.selectAll);
        ic.commitText(text, 1);
        ic.endBatchEdit();
        int action = info.imeOptions & EditorInfo.IME_MASK_ACTION;
        if (enter && action > EditorInfo.IME_ACTION_NONE) ic.performEditorAction(action);
        else if (enter) ic.commitText("\n", 1);
        say(describe(v));
    }

    private void pick(View v, String item) throws Exception {
        if (v instanceof DatePicker) { // the date the person scrolls to and taps
            String[] d = item.split("-");
            ((DatePicker) v).updateDate(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]));
        } else if (v instanceof CalendarView) { // the month shown moves to the date, and the person taps its day
            String[] d = item.split("-");
            Calendar c = Calendar.getInstance();
            c.set(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]));
            ((CalendarView) v).setDate(c.getTimeInMillis(), false, true);
            v.requestLayout(); // the month pages follow at the next layout
            drawn();
            View month = null;
            List<String> months = new ArrayList<>();
            for (View m : all(v)) if (m.getClass().getSimpleName().equals("SimpleMonthView")) months.add(ReflectionHelpers.getField(m, "mYear") + "/" + ReflectionHelpers.getField(m, "mMonth"));
            for (View m : all(v))
                if (m.getClass().getSimpleName().equals("SimpleMonthView") && (int) ReflectionHelpers.getField(m, "mYear") == c.get(Calendar.YEAR)
                        && (int) ReflectionHelpers.getField(m, "mMonth") == c.get(Calendar.MONTH)) month = m;
            // the day is a virtual view of the month: tapped as a screen reader's click on it
            if (month == null || !month.getAccessibilityNodeProvider().performAction(c.get(Calendar.DAY_OF_MONTH),
                    android.view.accessibility.AccessibilityNodeInfo.ACTION_CLICK, null)) throw new UserError("cannot tap " + item + (month == null ? ": no such month shown" : ": the day is not enabled") + " " + months);
        } else if (v instanceof TimePicker) {
            String[] t = item.split(":");
            ((TimePicker) v).setHour(Integer.parseInt(t[0]));
            ((TimePicker) v).setMinute(Integer.parseInt(t[1]));
        } else if (v instanceof NumberPicker) {
            NumberPicker p = (NumberPicker) v;
            int value = -1;
            for (int i = p.getMinValue(); i <= p.getMaxValue(); i++)
                if (p.getDisplayedValues() != null ? matches(p.getDisplayedValues()[i - p.getMinValue()], item) : item.equals("" + i)) value = i;
            if (value < 0) throw new UserError("no value " + item);
            ReflectionHelpers.callInstanceMethod(p, "setValueInternal", ClassParameter.from(int.class, value),
                    ClassParameter.from(boolean.class, true)); // where a fling of the wheel stops
        } else if (v instanceof Spinner) { // opens the drop-down (or dialog) and picks from its list
            tap(v, false);
            settle();
            List<View> windows = roots();
            AdapterView<?> list = first(windows.get(windows.size() - 1), AdapterView.class);
            if (list == null || list == v) throw new UserError("the spinner opened no list");
            pick(list, item);
            return;
        } else if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            int position = -1;
            for (int i = 0; i < list.getCount() && position < 0; i++) if (matches(itemText(list, i), item)) position = i;
            if (position < 0) throw new UserError("no item " + item);
            list.setSelection(position); // scrolls to it
            drawn();
            tap(list.getChildAt(position - list.getFirstVisiblePosition()), false);
            return;
        } else if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            for (int page = 0; page < 1000; page++) { // scrolls half a screen at a time until the item shows
                View hit = search(rv, item, true);
                if (hit != null) { tap(hit, false); return; }
                if (!rv.canScrollVertically(1) && !rv.canScrollHorizontally(1)) break;
                rv.scrollBy(rv.canScrollHorizontally(1) ? rv.getWidth() / 2 : 0, rv.canScrollVertically(1) ? rv.getHeight() / 2 : 0);
                drawn();
            }
            throw new UserError("no item " + item);
        } else {
            View hit = search(v, item, true);
            if (hit == null) throw new UserError("nothing called " + item + " in " + describe(v));
            tap(hit, false);
            return;
        }
        say("set " + describe(v) + " to " + item);
    }

    private static String itemText(AdapterView<?> list, int i) {
        Object o = list.getItemAtPosition(i);
        if (o instanceof CharSequence || o instanceof Number) return o.toString();
        StringBuilder sb = new StringBuilder();
        for (View t : all(list.getAdapter().getView(i, null, list))) if (t instanceof TextView) sb.append(((TextView) t).getText()).append(' ');
        return sb.toString().trim();
    }

    /** The person's answer in the system's permission dialog. */
    private void answer(boolean allow) {
        if (asking == null || !stack.contains(asking)) throw new UserError("no permission is asked for");
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // The one answer grants or denies every requested permission together, whereas Android's
        // dialog asks for each permission group in turn.
        if (allow) shadowOf(app).grantPermissions(names); else shadowOf(app).denyPermissions(names);
        int[] results = new int[names.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        say((allow ? "allowed " : "denied ") + String.join(", ", names));
        shadowOf(asking.activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        asking = null;
    }

    /** A toolbar's (or the options) menu item, chosen as a tap on it in the bar or the overflow list would. */
    private void menu(String name) {
        for (View root : roots())
            for (View bar : all(root)) {
                Menu m = menuOf(bar);
                MenuItem item = m == null ? null : menuItem(m, name);
                if (item == null) continue;
                if (!item.isEnabled()) throw new UserError("the menu item is disabled: " + item.getTitle());
                say("choosing " + item.getTitle());
                m.performIdentifierAction(item.getItemId(), 0);
                return;
            }
        Menu m = stack.isEmpty() ? null : shadowOf(stack.peek().activity).getOptionsMenu();
        MenuItem item = m == null ? null : menuItem(m, name);
        if (item == null) throw new UserError("no menu item " + name);
        say("choosing " + item.getTitle());
        stack.peek().activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
    }

    private static Menu menuOf(View bar) {
        return bar instanceof androidx.appcompat.widget.Toolbar ? ((androidx.appcompat.widget.Toolbar) bar).getMenu()
                : bar instanceof Toolbar ? ((Toolbar) bar).getMenu() : null;
    }

    private MenuItem menuItem(Menu m, String name) {
        for (int i = 0; i < m.size(); i++) {
            MenuItem item = m.getItem(i), sub = item.hasSubMenu() ? menuItem(item.getSubMenu(), name) : null;
            if (item.isVisible() && (name.equals(resName(item.getItemId())) || matches(item.getTitle(), name))) return item;
            if (sub != null) return sub;
        }
        return null;
    }

    /** The screen as the display shows it: the windows bottom up, dimmed behind a dialog. */
    private void shot(String file) throws Exception {
        android.util.DisplayMetrics dm = app.getResources().getDisplayMetrics();
        Bitmap b = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        canvas.drawColor(Color.DKGRAY); // the home screen
        List<View> windows = roots();
        if (windows.isEmpty() && widget != null) windows.add(widget);
        for (View root : windows) {
            if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams p = (WindowManager.LayoutParams) root.getLayoutParams();
                if ((p.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb((int) (p.dimAmount * 255), 0, 0, 0));
            }
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        Path path = Paths.get(file).toAbsolutePath();
        Files.createDirectories(path.getParent());
        try (OutputStream out = Files.newOutputStream(path)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
        say("saved " + b.getWidth() + "x" + b.getHeight() + " to " + path);
    }

    // ------------------------------------------------------------------ what the system delivers

    private Intent extras(Intent intent, String[] pairs, int from) {
        for (String pair : Arrays.copyOfRange(pairs, from, pairs.length)) {
            int eq = pair.indexOf('=');
            if (eq < 1) throw new UserError("expected key=value: " + pair);
            String key = pair.substring(0, eq), value = pair.substring(eq + 1), type = key.contains(":") ? key.substring(key.indexOf(':') + 1) : "";
            key = key.replaceAll(":.*", "");
            if (key.equals("to")) intent.setClassName(pkg, value.startsWith(".") ? pkg + value : value);
            else if (type.equals("int")) intent.putExtra(key, Integer.parseInt(value));
            else if (type.equals("long")) intent.putExtra(key, Long.parseLong(value));
            else if (type.equals("boolean")) intent.putExtra(key, Boolean.parseBoolean(value));
            else if (type.equals("double")) intent.putExtra(key, Double.parseDouble(value));
            else intent.putExtra(key, value);
        }
        return intent;
    }

    private void broadcast(String[] args) {
        Intent intent = extras(new Intent(args[0]), args, 1);
        app.sendBroadcast(intent);
        say("sent " + describe(intent));
    }

    /** Delivers the explicit broadcasts that Robolectric leaves undelivered (to receivers without a filter). */
    private boolean broadcasts() throws Exception {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        boolean changed = false;
        for (; broadcastsSeen < sent.size(); broadcastsSeen++, changed = true) {
            Intent intent = sent.get(broadcastsSeen);
            if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(pkg)
                    || !shadowOf(app).getReceiversForIntent(intent).isEmpty()) continue;
            BroadcastReceiver receiver = Class.forName(intent.getComponent().getClassName(), true, app.getClassLoader())
                    .asSubclass(BroadcastReceiver.class).getDeclaredConstructor().newInstance();
            receiver.setPendingResult(ReflectionHelpers.callStaticMethod(ShadowBroadcastPendingResult.class, "create",
                    ClassParameter.from(int.class, 0), ClassParameter.from(String.class, null),
                    ClassParameter.from(Bundle.class, null), ClassParameter.from(boolean.class, false)));
            receiver.onReceive(app, new Intent(intent));
        }
        return changed;
    }

    /** Lists the alarms and lets the clock run to the first of them; the due ones fire. */
    private void alarms() throws Exception {
        List<ShadowAlarmManager.ScheduledAlarm> all = shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
        if (all.isEmpty()) { say("no alarms"); return; }
        long next = Long.MAX_VALUE;
        for (ShadowAlarmManager.ScheduledAlarm a : all) {
            long in = a.getTriggerAtMs() - now(a.getType());
            next = Math.min(next, in);
            Intent i = a.operation == null ? null : shadowOf(a.operation).getSavedIntent();
            say("alarm in " + Math.max(0, in) / 1000 + " s" + (a.getIntervalMs() > 0 ? ", every " + a.getIntervalMs() / 1000 + " s" : "")
                    + ": " + (i != null ? describe(i) : a.getTag()));
        }
        say("advancing the clock " + Math.max(0, next) / 1000 + " s");
        advance(Math.max(1, next), false);
    }

    private void fireDueAlarms() {
        ShadowAlarmManager shadow = shadowOf(app.getSystemService(AlarmManager.class));
        for (ShadowAlarmManager.ScheduledAlarm a : shadow.getScheduledAlarms()) if (a.getTriggerAtMs() <= now(a.getType())) shadow.fireAlarm(a);
    }

    private long now(int type) {
        return type == AlarmManager.RTC || type == AlarmManager.RTC_WAKEUP ? ShadowSystem.currentTimeMillis() : SystemClock.elapsedRealtime();
    }

    /** A data message as Firebase's receiver passes it on: queued for, and waking, the app's messaging service. */
    private void push(String[] args) throws Exception {
        Intent intent = extras(new Intent("com.google.android.c2dm.intent.RECEIVE"), args, 0)
                .putExtra("google.message_id", "device-" + (++pushes)).putExtra("from", "device").setPackage(pkg);
        Class<?> starter = Class.forName("com.google.firebase.messaging.ServiceStarter", true, app.getClassLoader());
        starter.getMethod("startMessagingService", Context.class, Intent.class)
                .invoke(ReflectionHelpers.callStaticMethod(starter, "getInstance"), app, intent);
        say("pushed " + describe(intent));
    }

    private List<StatusBarNotification> active() {
        return Arrays.asList(shadowOf(app.getSystemService(NotificationManager.class)).getActiveNotifications());
    }

    private void notifications() {
        List<StatusBarNotification> all = active();
        if (all.isEmpty()) say("no notifications");
        for (int i = 0; i < all.size(); i++) say((i + 1) + ". " + describe(all.get(i).getNotification()));
    }

    /** Taps notification n (or one of its action buttons); an auto-cancel notification goes away. */
    private void open(String n, String action) throws Exception {
        List<StatusBarNotification> all = active();
        int i = Integer.parseInt(n) - 1;
        if (i < 0 || i >= all.size()) throw new UserError("no notification " + n);
        Notification notification = all.get(i).getNotification();
        PendingIntent pi = notification.contentIntent;
        if (!action.isEmpty()) {
            pi = null;
            for (Notification.Action a : notification.actions == null ? new Notification.Action[0] : notification.actions)
                if (matches(a.title, action)) pi = a.actionIntent;
        }
        if (pi == null) throw new UserError("that opens nothing");
        pi.send();
        // FLAG_AUTO_CANCEL removes the notification here after an action button as well. Android
        // cancels it by itself only on a tap of the notification body.
        if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
            app.getSystemService(NotificationManager.class).cancel(all.get(i).getTag(), all.get(i).getId());
    }

    /** Places the app's widget on the home screen (the first time), asks its provider to update it and shows it. */
    private void widget() throws Exception {
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(pkg);
        List<ResolveInfo> providers = app.getPackageManager().queryBroadcastReceivers(update, 0);
        if (providers.isEmpty()) throw new UserError("the app has no widget");
        // Only the first receiver that answers ACTION_APPWIDGET_UPDATE is placed; an app with
        // several widget providers shows just that one here.
        ComponentName cn = new ComponentName(pkg, providers.get(0).activityInfo.name);
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // Android sends ACTION_APPWIDGET_ENABLED when the first widget of a provider is placed;
        // here only the binding of id 1 and an update happen. The update is also re-sent on every
        // widget command, not on the provider's update period.
        if (manager.getAppWidgetIds(cn).length == 0) shadowOf(manager).bindAppWidgetId(1, cn);
        app.sendBroadcast(update.setComponent(cn).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, manager.getAppWidgetIds(cn)));
        settle();
        advance(500, false);
        widget = shadowOf(manager).getViewFor(manager.getAppWidgetIds(cn)[0]);
        if (widget == null) { say("the widget shows nothing yet"); return; }
        // The widget is measured against the screen's width with unbounded height. On a home
        // screen it gets the launcher's cell size, taken from the provider's widget info.
        widget.measure(View.MeasureSpec.makeMeasureSpec(app.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        widget.layout(0, 0, widget.getMeasuredWidth(), widget.getMeasuredHeight());
        StringBuilder sb = new StringBuilder("[widget " + cn.getShortClassName() + "]\n");
        dump(widget, 1, sb);
        System.out.print(sb);
    }

    private void query(String[] args) {
        String[] selection = args.length > 1 ? Arrays.copyOfRange(args, 1, args.length) : null;
        try (Cursor c = app.getContentResolver().query(Uri.parse(args[0]), null, null, selection, null)) {
            if (c == null) { say("no cursor"); return; }
            say(String.join(" | ", c.getColumnNames()));
            while (c.moveToNext()) {
                List<String> row = new ArrayList<>();
                for (int i = 0; i < c.getColumnCount(); i++) row.add(c.getType(i) == Cursor.FIELD_TYPE_BLOB ? "<blob>" : c.getString(i));
                say(String.join(" | ", row));
            }
            say(c.getCount() + " row(s)");
        }
    }

    private volatile boolean online = true;
    private final Set<ConnectivityManager.NetworkCallback> told = Collections.newSetFromMap(new IdentityHashMap<>());
    private volatile ServerSocketChannel link; // open while the phone has a network
    private Selector radio;

    /**
     * The phone's connection: the server's host name points at a loopback address of its own (127.0.0.2), where
     * this relays every connection to the server, so that the network can go away (its connections drop, new ones
     * are refused) and come back.
     */
    private void link() throws IOException {
        InetAddress phone = InetAddress.getByAddress(new byte[] {127, 0, 0, 2}), loopback = InetAddress.getLoopbackAddress();
        Files.writeString(Paths.get(System.getProperty("jdk.net.hosts.file")), phone.getHostAddress() + " "
                + System.getProperty("stubserver.host", "service.example") + "\n" + loopback.getHostAddress() + " localhost\n");
        InetSocketAddress server = new InetSocketAddress(loopback, Integer.getInteger("stubserver.port", 443));
        radio = Selector.open();
        Thread t = new Thread(() -> {
            ByteBuffer buffer = ByteBuffer.allocate(1 << 16);
            try {
                while (true) {
                    if (online && link == null) {
                        ServerSocketChannel l = ServerSocketChannel.open().setOption(StandardSocketOptions.SO_REUSEADDR, true)
                                .bind(new InetSocketAddress(phone, server.getPort()));
                        l.configureBlocking(false).register(radio, SelectionKey.OP_ACCEPT);
                        link = l;
                    } else if (!online && link != null) {
                        for (SelectionKey k : radio.keys()) k.channel().close();
                        link = null;
                    }
                    radio.select();
                    for (Iterator<SelectionKey> it = radio.selectedKeys().iterator(); it.hasNext(); ) {
                        SelectionKey k = it.next();
                        it.remove();
                        if (!k.isValid()) continue;
                        if (k.isAcceptable()) {
                            SocketChannel caller = link.accept(), to = caller == null ? null : SocketChannel.open(server);
                            if (to == null) continue;
                            caller.configureBlocking(false).register(radio, SelectionKey.OP_READ, to);
                            to.configureBlocking(false).register(radio, SelectionKey.OP_READ, caller);
                            continue;
                        }
                        SocketChannel from = (SocketChannel) k.channel(), to = (SocketChannel) k.attachment();
                        try {
                            buffer.clear();
                            if (from.read(buffer) < 0) throw new EOFException();
                            for (buffer.flip(); buffer.hasRemaining(); ) to.write(buffer);
                        } catch (IOException e) { // one side closed: so does the other
                            from.close();
                            to.close();
                        }
                    }
                }
            } catch (IOException e) {
                say("the network failed: " + e);
            }
        }, "device-network");
        t.setDaemon(true);
        t.start();
        while (link == null && t.isAlive()) Thread.yield();
    }

    /** Tells newly registered network callbacks of the network (while there is one), as a phone does on registration. */
    private boolean tellNetwork() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        Set<ConnectivityManager.NetworkCallback> callbacks = shadowOf(cm).getNetworkCallbacks();
        if (told.containsAll(callbacks)) return false;
        told.addAll(callbacks);
        if (online) shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), cm.getNetworkCapabilities(cm.getActiveNetwork()));
        return true;
    }

    /** The phone loses or regains its Wi-Fi network: the connectivity service tells the app, and the link follows. */
    private void network(String state) throws Exception {
        if (!state.matches("on|off")) throw new UserError("network on|off");
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        Network wifi = cm.getActiveNetwork();
        if ((wifi != null) == state.equals("on")) throw new UserError("the network is " + state + " already");
        online = state.equals("on");
        radio.wakeup();
        for (int i = 0; (link != null) != online; i++) if (i < 1000) Thread.sleep(5); else throw new IllegalStateException("the network is stuck");
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance(); // none while off
        if (online) {
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            wifi = cm.getActiveNetwork();
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            for (int c : new int[] {NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                    NetworkCapabilities.NET_CAPABILITY_NOT_METERED}) shadowOf(capabilities).addCapability(c);
        } else shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).setNetworkCapabilities(wifi, capabilities); // the network callbacks hear of it (lost, or available)
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !online));
        say("network " + state);
    }

    // ------------------------------------------------------------------ the screen

    /** The windows on screen, bottom first: the top activity's window, its dialogs and their popups. */
    private List<View> roots() {
        Object global = WindowManagerGlobal.getInstance();
        List<View> views = ReflectionHelpers.getField(global, "mViews");
        List<WindowManager.LayoutParams> params = ReflectionHelpers.getField(global, "mParams");
        List<View> out = new ArrayList<>();
        if (stack.isEmpty()) return out;
        Set<IBinder> tokens = new HashSet<>(Set.of(stack.peek().activity.getActivityToken()));
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            if (!tokens.contains(params.get(i).token) || v.getVisibility() != View.VISIBLE) continue;
            out.add(v);
            if (v.getWindowToken() != null) tokens.add(v.getWindowToken());
        }
        out.sort(Comparator.comparingInt(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type));
        return out;
    }

    private void screen() {
        StringBuilder sb = new StringBuilder(stack.isEmpty() ? "[home screen]\n" : "activity " + name(stack.peek().activity) + "\n");
        if (asking != null && stack.peek() == asking)
            sb.append("[permission dialog] ").append(String.join(", ", request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)))
                    .append(": allow or deny\n");
        for (View root : roots()) {
            int type = ((WindowManager.LayoutParams) root.getLayoutParams()).type;
            sb.append(type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? "[window]\n"
                    : type < WindowManager.LayoutParams.FIRST_SUB_WINDOW ? "[dialog]\n" : "[popup]\n");
            dump(root, 1, sb);
            for (View bar : all(root)) {
                Menu m = menuOf(bar);
                List<String> items = new ArrayList<>();
                for (int i = 0; m != null && i < m.size(); i++) {
                    String id = resName(m.getItem(i).getItemId());
                    if (m.getItem(i).isVisible()) items.add(m.getItem(i).getTitle() + (id == null ? "" : " (" + id + ")"));
                }
                if (!items.isEmpty()) sb.append("  menu: ").append(String.join(", ", items)).append('\n');
            }
            for (View v : all(root)) if (v instanceof android.webkit.WebView) sb.append(page((android.webkit.WebView) v));
        }
        System.out.print(sb);
    }

    /** The views a person sees, indented by nesting: text, buttons, fields, lists and views with an id. */
    private void dump(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        boolean shown = v instanceof TextView || v instanceof AdapterView || v instanceof RecyclerView || v instanceof Checkable
                || v instanceof ProgressBar || v.isClickable() || v.isLongClickable() || (!(v instanceof ViewGroup)
                && (resName(v.getId()) != null || v.getContentDescription() != null || drawnText(v) != null)
                && v.getId() != android.R.id.statusBarBackground && v.getId() != android.R.id.navigationBarBackground);
        if (shown) sb.append("  ".repeat(depth)).append(describe(v)).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), depth + (shown ? 1 : 0), sb);
    }

    private String describe(View v) {
        StringBuilder sb = new StringBuilder();
        String id = resName(v.getId());
        List<View> same = id == null ? List.of() : namesakes(id, true);
        if (id != null) sb.append(id).append(same.size() > 1 ? "#" + (same.indexOf(v) + 1) : "").append(' ');
        Class<?> c = v.getClass();
        while (c.getSimpleName().isEmpty()) c = c.getSuperclass();
        sb.append(c.getSimpleName());
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (t.getText().length() > 0) sb.append(" \"").append(t.getTransformationMethod() instanceof PasswordTransformationMethod
                    ? "•".repeat(t.getText().length()) : clip(t.getText())).append('"');
            else if (t.getHint() != null) sb.append(" hint:\"").append(clip(t.getHint())).append('"');
        }
        if (v.getContentDescription() != null) sb.append(" desc:\"").append(clip(v.getContentDescription())).append('"');
        String drawn = drawnText(v);
        if (drawn != null) sb.append(" drawn:\"").append(clip(drawn)).append('"');
        if (v instanceof ProgressBar && !((ProgressBar) v).isIndeterminate()) sb.append(' ').append(((ProgressBar) v).getProgress());
        if (!v.isEnabled()) sb.append(" [disabled]");
        if (v instanceof CompoundButton || v instanceof CheckedTextView) sb.append(((Checkable) v).isChecked() ? " [checked]" : " [unchecked]");
        else if (v instanceof Checkable && ((Checkable) v).isChecked()) sb.append(" [checked]");
        if (v.isSelected()) sb.append(" [selected]");
        if (v.isFocused() && v instanceof EditText) sb.append(" [focused]");
        if (v.isAttachedToWindow() && !v.getGlobalVisibleRect(new Rect())) sb.append(" (off screen)");
        return sb.toString();
    }

    private static String clip(CharSequence s) {
        String t = s.toString().replace("\n", "\\n");
        return t.length() > 100 ? t.substring(0, 97) + "..." : t;
    }

    private String resName(int id) {
        if (id == View.NO_ID || (id >>> 24) == 0) return null; // no id, or one made at run time
        try {
            return app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private String name(Object o) {
        return o.getClass().getName().replace(pkg, "");
    }

    /** The visible views under root, breadth first. */
    private static List<View> all(View root) {
        List<View> out = new ArrayList<>();
        Deque<View> todo = new ArrayDeque<>(List.of(root));
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (v.getVisibility() != View.VISIBLE) continue;
            out.add(v);
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) todo.add(((ViewGroup) v).getChildAt(i));
        }
        return out;
    }

    /** A view by id name, else by its text, hint or description: the top window first, then the widget. */
    private View find(String key) {
        if (key.isEmpty()) throw new UserError("which view?");
        View numbered = key.matches(".+#\\d+") ? nth(key.substring(0, key.lastIndexOf('#')), Integer.parseInt(key.substring(key.lastIndexOf('#') + 1))) : null;
        if (numbered != null) return numbered;
        List<View> roots = roots();
        Collections.reverse(roots);
        if (widget != null) roots.add(widget);
        for (boolean visible : new boolean[] {true, false}) { // a view the person sees first, as in a pager's pages
            for (View root : roots) for (View v : all(root)) if (key.equals(resName(v.getId())) && seen(v, visible)) return v;
            for (boolean exact : new boolean[] {true, false})
                for (View root : roots) {
                    View hit = search(root, key, exact, visible);
                    if (hit != null) return hit;
                }
        }
        throw new UserError("nothing on screen called " + key);
    }

    /** The n-th (from 1) of the views called key (id name, text, hint, description or drawn text), null if none is. */
    private View nth(String key, int n) {
        List<View> same = namesakes(key, false);
        if (same.isEmpty()) return null;
        if (n < 1 || n > same.size()) throw new UserError(same.size() + " view(s) called " + key + ", no #" + n);
        return same.get(n - 1);
    }

    /** The views called key (or only those with that id name), in the order that screen lists them. */
    private List<View> namesakes(String key, boolean idName) {
        List<View> roots = roots(), out = new ArrayList<>();
        if (widget != null) roots.add(widget);
        Deque<View> todo = new ArrayDeque<>(roots);
        while (!todo.isEmpty()) {
            View v = todo.pop();
            if (v.getVisibility() != View.VISIBLE) continue;
            if (key.equals(resName(v.getId())) || !idName && (matches(v.getContentDescription(), key) || matches(drawnText(v), key)
                    || v instanceof TextView && (matches(((TextView) v).getText(), key) || matches(((TextView) v).getHint(), key)))) out.add(v);
            if (v instanceof ViewGroup) for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) todo.push(((ViewGroup) v).getChildAt(i));
        }
        return out;
    }

    /** The text that a view which draws its own content (no text view, image or group) writes on its canvas. */
    private static String drawnText(View v) {
        return drawnText(v, new HashMap<>());
    }

    /** The same, and where in the view each text is drawn (the middle of its first writing) into at, by the text in lower case. */
    private static String drawnText(View v, Map<String, PointF> at) {
        if (v instanceof TextView || v instanceof ImageView || v instanceof ViewGroup || v.getWidth() == 0) return null;
        StringBuilder sb = new StringBuilder();
        v.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            private void text(String text, float x, float y, Paint paint) {
                sb.append(' ').append(text);
                Paint.FontMetrics m = paint.getFontMetrics();
                float[] p = {x + paint.measureText(text) * (paint.getTextAlign() == Paint.Align.LEFT ? 0.5f
                        : paint.getTextAlign() == Paint.Align.RIGHT ? -0.5f : 0), y + (m.ascent + m.descent) / 2};
                getMatrix().mapPoints(p); // as the canvas is moved (the view's padding)
                at.putIfAbsent(text.trim().toLowerCase(Locale.ROOT), new PointF(p[0], p[1]));
            }
            @Override public void drawText(String text, float x, float y, Paint paint) { text(text, x, y, paint); }
            @Override public void drawText(String text, int start, int end, float x, float y, Paint paint) { text(text.substring(start, end), x, y, paint); }
            @Override public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) { text(text.subSequence(start, end).toString(), x, y, paint); }
            @Override public void drawText(char[] text, int index, int count, float x, float y, Paint paint) { text(new String(text, index, count), x, y, paint); }
        });
        return sb.length() == 0 ? null : sb.toString().trim();
    }

    private boolean seen(View v, boolean visible) {
        return !visible || v.getRootView() == widget || v.getGlobalVisibleRect(new Rect());
    }

    private View search(View root, String key, boolean exact) {
        return search(root, key, exact, false);
    }

    private View search(View root, String key, boolean exact, boolean visible) {
        for (View v : all(root)) {
            if (!seen(v, visible)) continue;
            for (CharSequence s : new CharSequence[] {v instanceof TextView ? ((TextView) v).getText() : null,
                    v instanceof TextView ? ((TextView) v).getHint() : null, v.getContentDescription(), drawnText(v)})
                if (s != null && (exact ? matches(s, key) : s.toString().toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT))))
                    return v;
        }
        return null;
    }

    private static boolean matches(CharSequence s, String key) {
        return s != null && s.toString().trim().equalsIgnoreCase(key.trim());
    }

    private static <T extends View> T first(View v, Class<T> type) {
        for (View c : all(v)) if (type.isInstance(c)) return type.cast(c);
        return null;
    }

    // ------------------------------------------------------------------ activities, services and time

    /** Starts an activity as the system does: flags and launch modes, the caller paused and stopped around it. */
    private void start(Intent intent, int requestCode) throws Exception {
        ComponentName cn = intent.getComponent();
        ResolveInfo resolved = cn != null ? null : app.getPackageManager().resolveActivity(intent, 0);
        if (resolved != null && resolved.activityInfo.packageName.equals(pkg)) cn = new ComponentName(pkg, resolved.activityInfo.name);
        // Android answers at once when every requested permission is already granted, and stops
        // showing the dialog after repeated denials. Here every request, even for granted
        // permissions, shows the dialog and waits for allow or deny.
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()) && !stack.isEmpty()) { // the system's dialog
            asking = stack.peek();
            request = intent;
            say("[permission] the app asks for " + String.join(", ", intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))
                    + ": allow or deny?");
            return;
        }
        if (cn == null || !cn.getPackageName().equals(pkg)) { // another app's screen: the person looks and comes back
            say("[outside the app] " + describe(intent));
            // On Android the other app opens, and its result arrives when it finishes. Here any
            // request for a result outside the app, other than a picture, gets RESULT_CANCELED at
            // once with no data.
            if (requestCode >= 0 && !stack.isEmpty() && !picture(intent))
                shadowOf(stack.peek().activity).receiveResult(intent, Activity.RESULT_CANCELED, null);
            return;
        }
        ActivityInfo info = app.getPackageManager().getActivityInfo(cn, 0);
        int flags = intent.getFlags();
        boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
        Entry found = null;
        // All activities share one back stack. FLAG_ACTIVITY_NEW_TASK alone, task affinity and the
        // singleInstance mode change nothing here, whereas Android may place the activity in
        // another task. The match nearest the top is the one found.
        for (Entry e : stack) if (found == null && e.activity.getClass().getName().equals(cn.getClassName())) found = e;
        boolean clearTop = found != null && ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK);
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            for (Entry e : stack) e.activity.finish();
        } else if (clearTop) {
            for (Entry e : stack) { if (e == found) break; e.activity.finish(); }
            if (!singleTop && info.launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) found.activity.finish();
        }
        finishes();
        Entry top = stack.peek();
        if (top != null && top.activity.getClass().getName().equals(cn.getClassName()) && (singleTop || clearTop && top == found)) {
            say("-> " + name(top.activity) + " (new intent)");
            top.controller.pause().newIntent(intent).resume();
            return;
        }
        Class<? extends Activity> type = Class.forName(cn.getClassName(), true, app.getClassLoader()).asSubclass(Activity.class);
        if (top != null) top.controller.pause();
        Entry e = new Entry();
        e.controller = Robolectric.buildActivity(type, intent);
        e.activity = e.controller.get();
        e.request = intent;
        e.requestCode = requestCode;
        if (requestCode >= 0 && top != null) {
            e.caller = top.activity;
            shadowOf(e.activity).setCallingActivity(top.activity.getComponentName());
        }
        shadowOf(e.activity).setIsTaskRoot(stack.isEmpty());
        stack.push(e);
        say("-> " + name(e.activity));
        e.controller.setup();
        // The caller is always stopped, even under a translucent or dialog-themed activity that
        // Android would leave paused and visible beneath it; roots likewise shows only the top
        // activity's windows.
        if (top != null) { top.controller.stop(); top.stopped = true; }
    }

    /** Destroys finished activities; the one that comes back to the top gets its results and is resumed. */
    private boolean finishes() {
        List<Entry> done = new ArrayList<>();
        for (Entry e : stack) if (e.activity.isFinishing()) done.add(e);
        if (done.isEmpty()) return false;
        Entry oldTop = stack.peek();
        stack.removeAll(done);
        for (Entry e : done) for (Entry caller : stack) if (e.requestCode >= 0 && caller.activity == e.caller) caller.results.add(e);
        if (done.contains(oldTop) && !oldTop.stopped) oldTop.controller.pause();
        Entry top = stack.peek();
        if (top != null && top.stopped) {
            top.controller.restart();
            top.stopped = false;
            for (Entry e : top.results)
                shadowOf(top.activity).receiveResult(e.request, shadowOf(e.activity).getResultCode(), shadowOf(e.activity).getResultIntent());
            top.results.clear();
            top.controller.resume();
        }
        for (Entry e : done) {
            if (!e.stopped) e.controller.stop();
            e.controller.destroy();
            say("<- " + name(e.activity) + " closed");
        }
        return true;
    }

    /** Starts (or hands a new start to) a service of the app, and destroys the ones that stopped. */
    private boolean services() throws Exception {
        boolean changed = false;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; changed = true) {
            ResolveInfo ri = app.getPackageManager().resolveService(i, 0);
            if (ri == null || !ri.serviceInfo.packageName.equals(pkg)) { say("[outside the app] service " + describe(i)); continue; }
            ServiceController<? extends Service> c = services.get(ri.serviceInfo.name);
            if (c == null) {
                c = Robolectric.buildService(Class.forName(ri.serviceInfo.name, true, app.getClassLoader()).asSubclass(Service.class), i).create();
                services.put(ri.serviceInfo.name, c);
            }
            // startIds counts across all services. A given service's start ids therefore don't run
            // 1, 2, 3 as Android numbers them for each service.
            c.withIntent(i).startCommand(0, ++startIds);
        }
        for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; changed = true) {
            ServiceController<? extends Service> c = i.getComponent() == null ? null : services.remove(i.getComponent().getClassName());
            if (c != null) c.destroy();
        }
        for (Iterator<ServiceController<? extends Service>> it = services.values().iterator(); it.hasNext(); ) {
            ServiceController<? extends Service> c = it.next();
            if (!((ShadowService) Shadow.extract(c.get())).isStoppedBySelf()) continue;
            it.remove();
            c.destroy();
            changed = true;
        }
        return changed;
    }

    /** Runs the main looper, starts and ends activities, services and broadcasts, until the app and its threads rest. */
    private void settle() throws Exception {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long deadline = System.nanoTime() + 10_000_000_000L;
        for (int quiet = 0; quiet < 3 && crash == null; ) {
            main.idle();
            boolean changed = false;
            for (ShadowActivity.IntentForResult s; (s = shadowOf(app).getNextStartedActivityForResult()) != null; changed = true)
                start(s.intent, s.requestCode);
            changed |= finishes() | services() | broadcasts();
            changed |= tellNetwork();
            Thread running = busy();
            quiet = changed || !main.isIdle() || running != null ? 0 : quiet + 1;
            if (quiet < 3) Thread.sleep(5);
            if (running != null && System.nanoTime() > deadline) {
                say("(thread " + running.getName() + " keeps running; the device waits for it no more)");
                tireless.add(running);
            }
        }
    }

    /** A thread other than this one that runs or waits for a reply (a thread that waits for work does not). */
    private Thread busy() {
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            Thread t = e.getKey();
            if (t == Thread.currentThread() || tireless.contains(t) || e.getValue().length == 0) continue;
            String at = e.getValue()[0].getClassName() + "." + e.getValue()[0].getMethodName();
            if (t.getState() == Thread.State.BLOCKED || t.getState() == Thread.State.RUNNABLE && !at.matches(
                    "sun\\.nio\\.ch\\.(EPoll\\.wait|Net\\.accept).*|java\\.lang\\.(ref|ProcessHandleImpl).*|java\\.io\\.FileInputStream\\.read.*"))
                return t;
        }
        return null;
    }

    /**
     * Lets device time pass: the device's clock (SystemClock, and the app's System.currentTimeMillis) jumps from one
     * due task or alarm to the next, at least 100 ms at a time, and alarms fire when due. An explicit wait also lets
     * up to 5 s of real time pass, for the work that runs on real time (network, sleeps).
     */
    private void advance(long ms, boolean realToo) throws Exception {
        long start = System.nanoTime(), sinceSettle = 0;
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        for (long left = ms; left > 0 && crash == null; ) {
            Duration task = main.getNextScheduledTaskTime();
            long next = task.isZero() ? left : task.toMillis() - SystemClock.uptimeMillis();
            for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms())
                next = Math.min(next, a.getTriggerAtMs() - now(a.getType()));
            long step = Math.min(left, drawing() && ms - left < 1000 ? 16 : Math.max(16, next));
            if (step == 16) frame(); else main.idleFor(Duration.ofMillis(step));
            left -= step;
            sinceSettle += step;
            // Every alarm whose trigger time has passed fires at once, exact or not. Android may
            // delay inexact alarms within their window and defer alarms while the device dozes, so
            // alarms keep tighter time here than on a phone.
            fireDueAlarms();
            if (sinceSettle >= 100 || left <= 0) {
                settle();
                sinceSettle = 0;
            }
        }
        while (realToo && crash == null && (System.nanoTime() - start) / 1_000_000 < Math.min(ms, 5000)) {
            Thread.sleep(20);
            settle();
        }
    }

    /** What the last command changed: new toasts and notifications, and what is on screen now. */
    private void report() {
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) say("[toast] " + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsSeen)), "text"));
        for (StatusBarNotification sbn : active())
            if (seenNotifications.add(sbn.getNotification())) say("[notification] " + describe(sbn.getNotification()));
        int windows = roots().size();
        say("  (now: " + (stack.isEmpty() ? "home screen" : stack.peek().activity.getClass().getSimpleName())
                + (windows > 1 ? " + " + (windows - 1) + " window(s)" : "") + ")");
    }

    private static String describe(Notification n) {
        StringBuilder sb = new StringBuilder(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        CharSequence text = n.extras.getCharSequence(Notification.EXTRA_TEXT);
        if (text != null) sb.append(": ").append(clip(text));
        List<String> actions = new ArrayList<>();
        for (Notification.Action a : n.actions == null ? new Notification.Action[0] : n.actions) actions.add(String.valueOf(a.title));
        if (!actions.isEmpty()) sb.append(" [actions: ").append(String.join(", ", actions)).append(']');
        return sb.append(" (channel ").append(n.getChannelId()).append(')').toString();
    }

    private static String describe(Intent i) {
        StringBuilder sb = new StringBuilder();
        for (Object part : new Object[] {i.getAction(), i.getData(), i.getComponent() == null ? null : i.getComponent().getShortClassName()})
            if (part != null) sb.append(part).append(' ');
        if (i.getExtras() != null) for (String k : i.getExtras().keySet()) sb.append(k).append('=').append(i.getExtras().get(k)).append(' ');
        return sb.toString().trim();
    }

    // ------------------------------------------------------------------ the camera, pictures, push token, exercise, web

    private final Set<View> surfaced = Collections.newSetFromMap(new WeakHashMap<>());
    private String sees; // the picture in front of the back camera
    private Intent pictureAsked; // the camera app's or the gallery's request, while it is open
    private Entry pictureFor;
    private int picked;
    private final Map<Uri, File> gallery = new HashMap<>(); // the pictures picked from the gallery, by their address

    /**
     * The phone's shared storage, mounted, with its media provider (which opens the pictures picked from the gallery),
     * and its back camera as the camera service describes it (as ScanMLKitMedicationDialogFragmentTest does).
     */
    private void cameraAndStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ContentProvider media = new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
                if (!gallery.containsKey(uri)) throw new FileNotFoundException(uri.toString());
                return ParcelFileDescriptor.open(gallery.get(uri), ParcelFileDescriptor.MODE_READ_ONLY);
            }
            // query and getType give null in this provider. The platform's media provider answers
            // them for a picked picture, for example with its display name, size and MIME type.
            @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        };
        ProviderInfo info = new ProviderInfo();
        info.authority = android.provider.MediaStore.AUTHORITY;
        media.attachInfo(app, info);
        ShadowContentResolver.registerProviderInternal(info.authority, media);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        android.hardware.camera2.CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics sc = shadowOf(c);
        sc.set(android.hardware.camera2.CameraCharacteristics.LENS_FACING, android.hardware.camera2.CameraCharacteristics.LENS_FACING_BACK);
        sc.set(android.hardware.camera2.CameraCharacteristics.SENSOR_ORIENTATION, 90);
        sc.set(android.hardware.camera2.CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
                android.hardware.camera2.CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        sc.set(android.hardware.camera2.CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                new int[] {android.hardware.camera2.CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
        sc.set(android.hardware.camera2.CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 1920, 1080));
        StreamConfigurationMapBuilder sizes = StreamConfigurationMapBuilder.newBuilder();
        for (android.util.Size size : new android.util.Size[] {new android.util.Size(1920, 1080), new android.util.Size(1280, 720),
                new android.util.Size(640, 480)})
            for (int format : new int[] {android.graphics.ImageFormat.YUV_420_888, android.graphics.ImageFormat.PRIVATE, 0x21}) // 0x21: JPEG (BLOB)
                sizes.addOutputSize(format, size);
        sc.set(android.hardware.camera2.CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build());
        shadowOf(app.getSystemService(android.hardware.camera2.CameraManager.class)).addCamera("0", c);
    }

    private void camera(String file) throws IOException {
        if (!new File(file).isFile() || javax.imageio.ImageIO.read(new File(file)) == null) throw new UserError("no picture in " + file);
        sees = file;
        say("the back camera sees " + file);
    }

    /**
     * While a camera screen of the app is open (an ImageAnalysis bound to an active camera), the camera hands its
     * analyzer, on the analyzer's executor, a frame of what it sees, one after the other as each is closed, until the
     * camera closes (at most a minute). Frames are upright and of the preview's size, as the scan screen asks for.
     */
    private void frames() throws Exception {
        int given = 0;
        for (long end = System.nanoTime() + 60_000_000_000L; sees != null && crash == null && System.nanoTime() < end; given++) {
            androidx.camera.core.ImageAnalysis use = analysis();
            View preview = null;
            for (View root : roots()) for (View v : all(root)) if (v instanceof androidx.camera.view.PreviewView) preview = v;
            if (use == null || preview == null || preview.getWidth() == 0) break;
            surfaces();
            androidx.camera.core.ImageAnalysis.Analyzer analyzer = ReflectionHelpers.getField(use, "mSubscribedAnalyzer");
            java.util.concurrent.Executor executor = ReflectionHelpers.getField(use, "mSubscribedAnalyzerExecutor");
            if (analyzer == null || executor == null) break;
            // Frames take the preview view's pixel size. A real camera delivers one of the stream
            // sizes listed in cameraAndStorage (1920x1080, 1280x720 or 640x480).
            Frame frame = new Frame(gray(sees, preview.getWidth(), preview.getHeight()), preview.getWidth(), preview.getHeight());
            executor.execute(() -> analyzer.analyze(frame));
            while (!frame.closed && crash == null && System.nanoTime() < end) { settle(); Thread.sleep(5); }
            advance(100, false);
        }
        if (given > 0) say("the camera handed " + given + " frame(s) to the analyzer");
    }

    private static androidx.camera.core.ImageAnalysis analysis() throws Exception {
        Object repository = ReflectionHelpers.callStaticMethod(Class.forName("androidx.camera.lifecycle.LifecycleCameraRepository"), "getInstance");
        Collection<?> cameras = ReflectionHelpers.callInstanceMethod(repository, "getLifecycleCameras");
        for (Object c : cameras) {
            androidx.camera.lifecycle.LifecycleCamera camera = (androidx.camera.lifecycle.LifecycleCamera) c;
            if (camera.isActive()) for (androidx.camera.core.UseCase u : camera.getUseCases())
                if (u instanceof androidx.camera.core.ImageAnalysis) return (androidx.camera.core.ImageAnalysis) u;
        }
        return null;
    }

    /** The display gives each SurfaceView on screen (the camera's preview aside, which the camera fills) its surface. */
    private void surfaces() {
        for (View root : roots())
            for (View v : all(root)) {
                if (!(v instanceof SurfaceView) || v.getParent() instanceof androidx.camera.view.PreviewView || v.getWidth() == 0 || !surfaced.add(v)) continue;
                Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                Rect frame = new Rect(0, 0, v.getWidth(), v.getHeight());
                SurfaceHolder holder = new SurfaceHolder() {
                    @Override public Canvas lockCanvas() { return new Canvas(bitmap); }
                    @Override public Canvas lockCanvas(Rect dirty) { return new Canvas(bitmap); }
                    @Override public void unlockCanvasAndPost(Canvas canvas) {}
                    @Override public Rect getSurfaceFrame() { return frame; }
                    // getSurface gives null here, while a real SurfaceHolder hands the view a
                    // Surface. Whatever is drawn goes into a bitmap that neither the screen nor a
                    // shot shows.
                    @Override public Surface getSurface() { return null; }
                    @Override public void addCallback(SurfaceHolder.Callback callback) {}
                    @Override public void removeCallback(SurfaceHolder.Callback callback) {}
                    @Override public boolean isCreating() { return false; }
                    @Override public void setType(int type) {}
                    @Override public void setFixedSize(int width, int height) {}
                    @Override public void setSizeFromLayout() {}
                    @Override public void setFormat(int format) {}
                    @Override public void setKeepScreenOn(boolean screenOn) {}
                };
                for (SurfaceHolder.Callback cb : new ArrayList<>(shadowOf((SurfaceView) v).getFakeSurfaceHolder().getCallbacks())) {
                    cb.surfaceCreated(holder);
                    cb.surfaceChanged(holder, android.graphics.PixelFormat.RGBA_8888, v.getWidth(), v.getHeight());
                }
            }
    }

    /** The picture's luminance, scaled to cover width x height and centred, as the lens frames it. */
    private static byte[] gray(String file, int width, int height) throws IOException {
        java.awt.image.BufferedImage in = javax.imageio.ImageIO.read(new File(file));
        java.awt.image.BufferedImage out = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_BYTE_GRAY);
        double scale = Math.max((double) width / in.getWidth(), (double) height / in.getHeight());
        int w = (int) Math.round(in.getWidth() * scale), h = (int) Math.round(in.getHeight() * scale);
        java.awt.Graphics2D g = out.createGraphics();
        g.setRenderingHint(java.awt.RenderingHints.KEY_INTERPOLATION, java.awt.RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(in, (width - w) / 2, (height - h) / 2, w, h, null);
        g.dispose();
        return ((java.awt.image.DataBufferByte) out.getRaster().getDataBuffer()).getData();
    }

    /** A YUV_420_888 camera frame whose Y plane is the gray picture (chroma neutral). */
    static final class Frame implements androidx.camera.core.ImageProxy {
        volatile boolean closed;
        private final int w, h;
        private final PlaneProxy[] planes;
        private Rect crop;

        Frame(byte[] y, int w, int h) {
            this.w = w;
            this.h = h;
            crop = new Rect(0, 0, w, h);
            byte[] chroma = new byte[w * h / 2];
            Arrays.fill(chroma, (byte) 128);
            planes = new PlaneProxy[] {plane(y, w, 1), plane(chroma, w, 2), plane(chroma, w, 2)};
        }

        private static PlaneProxy plane(byte[] data, int stride, int step) {
            return new PlaneProxy() {
                @Override public int getRowStride() { return stride; }
                @Override public int getPixelStride() { return step; }
                @Override public java.nio.ByteBuffer getBuffer() { return java.nio.ByteBuffer.wrap(data); }
            };
        }

        @Override public void close() { closed = true; }
        @Override public Rect getCropRect() { return crop; }
        @Override public void setCropRect(Rect rect) { crop = rect != null ? rect : new Rect(0, 0, w, h); }
        @Override public int getFormat() { return android.graphics.ImageFormat.YUV_420_888; }
        @Override public int getHeight() { return h; }
        @Override public int getWidth() { return w; }
        @Override public PlaneProxy[] getPlanes() { return planes; }

        @Override public androidx.camera.core.ImageInfo getImageInfo() {
            // Frames carry timestamp 0 and rotation 0. A back camera with the sensor orientation
            // of 90 set in cameraAndStorage would report a rotation of 90 on a portrait screen, so
            // the analyzer gets upright frames that it would not get there.
            return androidx.camera.core.ImmutableImageInfo.create(androidx.camera.core.impl.TagBundle.emptyBundle(), 0L, 0,
                    new android.graphics.Matrix(), 0);
        }

        @Override public android.media.Image getImage() {
            return new android.media.Image() {
                @Override public int getFormat() { return android.graphics.ImageFormat.YUV_420_888; }
                @Override public int getWidth() { return w; }
                @Override public int getHeight() { return h; }
                @Override public long getTimestamp() { return 0; }
                @Override public int getTransform() { return 0; }
                @Override public int getScalingMode() { return 0; }
                @Override public void close() {}

                @Override public Plane[] getPlanes() {
                    Plane[] out = new Plane[planes.length];
                    for (int i = 0; i < planes.length; i++) {
                        PlaneProxy p = planes[i];
                        out[i] = new Plane() {
                            @Override public int getRowStride() { return p.getRowStride(); }
                            @Override public int getPixelStride() { return p.getPixelStride(); }
                            @Override public java.nio.ByteBuffer getBuffer() { return p.getBuffer(); }
                        };
                    }
                    return out;
                }
            };
        }
    }

    /** Whether the intent asks another app for a picture (the camera app, the gallery): it stays open for photo or back. */
    private boolean picture(Intent intent) {
        String a = String.valueOf(intent.getAction());
        if (!a.equals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE) && !a.equals(android.provider.MediaStore.ACTION_PICK_IMAGES)
                && !(a.matches(Intent.ACTION_GET_CONTENT + "|" + Intent.ACTION_PICK) && String.valueOf(intent.getType()).matches("(image|\\*)/.*")))
            return false;
        pictureAsked = intent;
        pictureFor = stack.peek();
        say(a.equals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE) ? "[camera app] photo <image file> takes the picture, back returns"
                : "[gallery] photo <image file> picks the picture, back returns");
        return true;
    }

    /**
     * The camera app's or the gallery's answer: the picture (written as a JPEG to the request's output uri, or else
     * returned as a thumbnail; from the gallery, a content uri that reads the file), or back (file null): cancelled.
     */
    private boolean answerPicture(String file) throws Exception {
        if (pictureAsked == null || !stack.contains(pictureFor)) {
            if (file == null) return false;
            throw new UserError("no app asks for a picture");
        }
        Intent asked = pictureAsked, data = null;
        pictureAsked = null;
        if (file != null) {
            java.awt.image.BufferedImage image = new File(file).isFile() ? javax.imageio.ImageIO.read(new File(file)) : null;
            if (image == null) throw new UserError("no picture in " + file);
            if (asked.getAction().equals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)) {
                Uri output = asked.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
                java.awt.image.BufferedImage rgb = new java.awt.image.BufferedImage(image.getWidth(), image.getHeight(),
                        java.awt.image.BufferedImage.TYPE_INT_RGB);
                rgb.createGraphics().drawImage(image, 0, 0, null);
                if (output != null) {
                    try (OutputStream out = app.getContentResolver().openOutputStream(output)) { javax.imageio.ImageIO.write(rgb, "jpg", out); }
                    data = new Intent().setData(output);
                } else {
                    Bitmap b = android.graphics.BitmapFactory.decodeFile(file);
                    // The thumbnail here is always 160 pixels wide, scaled from the full picture;
                    // real camera apps choose their own thumbnail size.
                    data = new Intent().putExtra("data", Bitmap.createScaledBitmap(b, 160, 160 * b.getHeight() / b.getWidth(), true));
                }
                say("the camera app took " + file + (output != null ? " into " + output : ""));
            } else {
                Uri uri = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/" + (1000 + ++picked));
                gallery.put(uri, new File(file).getAbsoluteFile());
                data = new Intent().setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                data.setClipData(ClipData.newRawUri(null, uri));
                say("picked " + file + " as " + uri);
            }
        } else say("<- the " + (asked.getAction().equals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE) ? "camera app" : "gallery") + " returns");
        shadowOf(pictureFor.activity).receiveResult(asked, data != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        return true;
    }

    /** Firebase hands the app a new registration token, as its instance-id receiver does: queued for the messaging service. */
    private void token(String value) throws Exception {
        if (value.isEmpty()) throw new UserError("which token?");
        Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", value).setPackage(pkg);
        Class<?> starter = Class.forName("com.google.firebase.messaging.ServiceStarter", true, app.getClassLoader());
        starter.getMethod("startMessagingService", Context.class, Intent.class)
                .invoke(ReflectionHelpers.callStaticMethod(starter, "getInstance"), app, intent);
        say("new push token " + value);
    }

    /**
     * Play services' activity recognition reports a transition: an ActivityTransitionResult, put in the intent as Play
     * services does, sent through the mutable broadcast PendingIntent that the app made for it (the newest one alive).
     */
    private void exercise(String type, String transition) throws Exception {
        int activity = -1;
        for (java.lang.reflect.Field f : com.google.android.gms.location.DetectedActivity.class.getFields())
            if (f.getType() == int.class && java.lang.reflect.Modifier.isStatic(f.getModifiers()) && (f.getName().equalsIgnoreCase(type)
                    || type.matches("\\d+") && f.getInt(null) == Integer.parseInt(type))) activity = f.getInt(null);
        if (activity < 0) throw new UserError("no activity type " + type + " (walking, running, on_bicycle, still, in_vehicle, ...)");
        if (!transition.matches("enter|exit")) throw new UserError("enter or exit?");
        PendingIntent registered = null;
        for (PendingIntent pi : ReflectionHelpers.<List<PendingIntent>>getStaticField(ShadowPendingIntent.class, "createdIntents")) {
            ShadowPendingIntent s = shadowOf(pi);
            // The newest live, mutable broadcast PendingIntent of the app gets the event, whatever
            // activity types and transitions the app asked for. Play services reports only the
            // transitions in the app's request, through the PendingIntent registered with that
            // request.
            if (s.isBroadcast() && !s.isCanceled() && (s.getFlags() & PendingIntent.FLAG_MUTABLE) != 0 && pkg.equals(pi.getCreatorPackage()))
                registered = pi;
        }
        if (registered == null) throw new UserError("the app asked for no activity transitions");
        Intent fill = new Intent();
        com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer.serializeToIntentExtra(
                new com.google.android.gms.location.ActivityTransitionResult(List.of(new com.google.android.gms.location.ActivityTransitionEvent(activity,
                        transition.equals("enter") ? 0 : 1, SystemClock.elapsedRealtimeNanos()))),
                fill, "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT");
        registered.send(app, 0, fill);
        say("activity transition " + type + " " + transition + " sent to " + describe(shadowOf(registered).getSavedIntent()));
    }

    /** The page a WebView shows: its URL, title and links, read as the WebView would load it. */
    private String page(android.webkit.WebView view) {
        String url = shadowOf(view).getLastLoadedUrl();
        StringBuilder sb = new StringBuilder("  [web page] " + url + "\n");
        try {
            String html = html(url);
            java.util.regex.Matcher t = java.util.regex.Pattern.compile("(?is)<title>(.*?)</title>").matcher(html);
            if (t.find()) sb.append("    title \"").append(text(t.group(1))).append("\"\n");
            for (String[] link : links(url, html)) sb.append("    link \"").append(link[0]).append("\" -> ").append(link[1]).append('\n');
        } catch (IOException e) {
            sb.append("    (the page does not load: ").append(e).append(")\n");
        }
        return sb.toString();
    }

    private String html(String url) throws IOException {
        if (url == null) return "";
        if (url.startsWith("file:///android_asset/"))
            try (InputStream in = app.getAssets().open(url.substring("file:///android_asset/".length()))) { return new String(in.readAllBytes()); }
        if (!url.matches("https?:.*")) return "";
        // The page is fetched anew with java.net.URL, without the WebView's cookies or headers, so
        // a page that depends on them can read differently here than in the WebView.
        try (InputStream in = new URL(url).openStream()) { return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8); }
    }

    private static String text(String html) {
        return html.replaceAll("<[^>]*>", "").replace("&amp;", "&").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").trim();
    }

    /** The page's links: their text and their address, resolved against the page's. */
    private static List<String[]> links(String base, String html) throws MalformedURLException {
        List<String[]> out = new ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?is)<a\\s[^>]*href\\s*=\\s*[\"']([^\"']*)[\"'][^>]*>(.*?)</a>").matcher(html);
        while (m.find()) out.add(new String[] {text(m.group(2)), resolve(base, text(m.group(1)))});
        return out;
    }

    /** An address as the page's link names it, against the page's (a bare ?query keeps the page's path). */
    private static String resolve(String base, String ref) throws MalformedURLException {
        if (ref.startsWith("?") || ref.startsWith("#")) return base.replaceAll(ref.startsWith("?") ? "[?#].*" : "#.*", "") + ref;
        return new URL(new URL(base), ref).toString();
    }

    /**
     * A tap on a link of the shown page (by its text or address): the WebViewClient is asked whether the app takes the
     * navigation, and else the WebView loads the page, with the client told as it starts and finishes.
     */
    private void web(String key) throws Exception {
        android.webkit.WebView view = null;
        for (View root : roots()) for (View v : all(root)) if (v instanceof android.webkit.WebView) view = (android.webkit.WebView) v;
        if (view == null) throw new UserError("no web page on screen");
        String base = shadowOf(view).getLastLoadedUrl(), target = null;
        // Links are read from the page's static HTML only: links that a script adds can't be
        // followed here, and no script on the page runs.
        for (String[] link : links(base, html(base)))
            if (target == null && (matches(link[0], key) || link[1].equals(key) || link[1].equals(resolve(base, key))))
                target = link[1];
        if (target == null) throw new UserError("no link " + key + " in " + base);
        Uri uri = Uri.parse(target);
        android.webkit.WebResourceRequest request = new android.webkit.WebResourceRequest() {
            @Override public Uri getUrl() { return uri; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
        android.webkit.WebViewClient client = shadowOf(view).getWebViewClient();
        say("following the link to " + target);
        if (client != null && client.shouldOverrideUrlLoading(view, request)) { say("the app takes the link"); return; }
        view.loadUrl(target);
        if (client != null) {
            // Both callbacks follow loadUrl at once, with no favicon and nothing loaded in
            // between. A WebView calls them as the page actually starts and finishes loading.
            client.onPageStarted(view, target, null);
            client.onPageFinished(view, target);
        }
    }
}
