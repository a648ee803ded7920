package unnamed;

import android.content.ClipData;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.lang.reflect.InvocationHandler;
import java.util.ArrayList;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

public class TypedWrapper implements WebMessageListenerBoundaryInterface, PresenterCallback, MenuCallback, ListChangeCallback, InsetsListener, StateListener, TimerListener2, ProgressListener, BillingStateListener, MenuHoverListener, HintListener, ContentBuilder, ContentCompat, AdapterFactory {

    public final int type;
    public Object delegate;

    public TypedWrapper(Object obj, int type) {
        this.type = type;
        delegate = obj;
    }

    public TypedWrapper(CoreDelegate delegate, CoreOptions options) {
        type = 3;

        this.delegate = delegate;
    }

    public TypedWrapper(int type) {
        this.type = type;

        switch (type) {
            case 17: {
                delegate = new CapacityBuffer(7);
                break;
            }

            case 20: {

                delegate = null;
                break;
            }
            case 25: {
                delegate = new TimedValue(Durations.DEFAULT);
                break;
            }
            case 29: {
                delegate = new AdapterPool(15);
                break;
            }
            default: {
                delegate = new CopyOnWriteArrayList();
                break;
            }
        }
    }

    public TypedWrapper(int initCapacity, boolean hasClass) {
        this.type = initCapacity;
    }

    public TypedWrapper(AudioAttributesHolder audioAttributesHolder) {
        type = 12;
        final AudioAttributes.Builder builder =
                new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                        .setFlags(0)
                        .setUsage(AudioAttributes.USAGE_MEDIA);

        if (DeviceInfo.SDK >= 29) {
            AudioCaptureHelper.setCapturePolicy(builder, 1);
        }

        if (DeviceInfo.SDK >= 32) {
            AudioAttributesHelper.applyAttributes(builder, 0);
        }

        delegate = builder.build();
    }

    public TypedWrapper(ClipData clip, int source) {
        type = 26;

        delegate = ContentApi.newBuilder(clip, source);
    }

    @Override
    public void cancelPending(MenuModel menu, MenuItem menuItem) {
        CascadingPopup popup = (CascadingPopup) this.delegate;
        popup.hoverHandler.removeCallbacksAndMessages(menu);
    }

    @Override
    public void onMenuClosed(MenuModel menu, boolean allMenusAreClosing) {
        if (menu instanceof SubMenuModel) {
            ((SubMenuModel) menu).parentMenu.getRoot().close(false);
        }
        ActionPresenter presenter = (ActionPresenter) delegate;
        PresenterCallback callback = presenter.callback;
        if (callback != null) {
            callback.onMenuClosed(menu, allMenusAreClosing);
        }
    }

    @Override
    public void scheduleNext(MenuModel menu, MenuEntry menuEntry) {
        CascadingPopup popup = (CascadingPopup) this.delegate;
        final Handler handler = popup.hoverHandler;
        // Cancel any pending close request.
        handler.removeCallbacksAndMessages(null);
        final ArrayList menuList = popup.showingMenus;
        int currentIndex = -1;
        for (int i = 0, count = menuList.size(); i < count; ++i) {
            if (menu == ((ShowingMenu) menuList.get(i)).listener) {
                currentIndex = i;
                break;
            }
        }
        if (currentIndex == -1) {
            // The hovered menu is not among the showing menus.
            return;
        }

        // Schedule the transition for a later time.
        final int nextIndex = currentIndex + 1;
        final ShowingMenu next = (nextIndex < menuList.size()) ? (ShowingMenu) menuList.get(nextIndex) : null;

        handler.postAtTime(new DeferredActionRunnable(this, next, menuEntry, menu),
                menu, SystemClock.uptimeMillis() + 200L);
    }

    @Override
    public boolean dispatchMenuItem(MenuModel menu) {
        ActionPresenter presenter = (ActionPresenter) this.delegate;
        if (menu == presenter.menu) {
            return false;
        }

        presenter.openSubMenuId = ((SubMenuModel) menu).item.itemId;
        PresenterCallback callback = presenter.callback;
        if (callback != null) {
            return callback.dispatchMenuItem(menu);
        }
        return false;
    }

    @Override
    public void onTick() {
        final BaseActivity base = (BaseActivity) delegate;
        base.onTimer();
    }

    @Override
    public boolean handleMenuItem(MenuModel menu, MenuItem menuItem) {
        ActionMenuView actionMenuView = (ActionMenuView) delegate;
        MenuItemClickListener clickListener = actionMenuView.B;
        if (clickListener != null) {
            ToolbarMenuListener menuListener = ((ToolbarMenuListener) clickListener);
            final Toolbar toolbar = menuListener.toolbar;
            return toolbar.H.handleItem(menuItem) || (toolbar.J != null && ((ToolbarItemClickHandler) toolbar.J).menuHost.windowCallback.onMenuItemSelected(0,
                    menuItem));
        }
        return false;
    }

    @Override
    public void onStateChanged(int newState) {
    }

    @Override
    public void onProgress(int position, float offset) {
    }

    @Override
    public void notifyMenuChanged(MenuModel menu) {
        MenuCallback callback = ((ActionMenuView) delegate).w;
        if (callback != null) {
            callback.notifyMenuChanged(menu);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        final BillingManager manager = (BillingManager) delegate;
        Logger4.info(Logger4.tag(manager, "BsvBilling5"), "onBillingServiceDisconnected ");
        manager.lastConnectTime = System.currentTimeMillis();
    }

    @Override
    public void onBillingSetupFinished(SetupResult billingResult) {
        BillingManager manager = (BillingManager) delegate;
        Logger4.log(Logger4.tag(manager, "BsvBilling5"), "onBillingSetupFinished ".concat(
                BillingManager.describe(billingResult)), !BillingManager.isOk(billingResult));

        if (BillingManager.isOk(billingResult)) {
            manager.lastPeriod = null;
            manager.lastDisconnectTime = System.currentTimeMillis();
            manager.connected = true;

            manager.connecting = false;

            BillingManager.queryAsync(manager, true, new BillingTask(this, 0));

        } else {
            manager.connecting = false;
            manager.lastConnectTime = System.currentTimeMillis();

            manager.lastPeriod = BillingManager.toError(billingResult);
        }
    }

    public static boolean isBreakChar(int index, final String text) {
        if (index < 0 || index >= text.length()) {
            return false;
        }

        char ch = text.charAt(index);

        return (ch == ' ' || ch == ',' || ch == '.' || ch == ':');
    }

    @Override
    public void onChanged(final int position, final int count, final Object payload) {
        ((androidx.recyclerview.widget.g) delegate).notifyItemRangeChanged(position, count, payload);
    }

    @Override
    public void onInserted(final int position, final int count) {
        ((androidx.recyclerview.widget.g) delegate).notifyItemRangeInserted(position, count);
    }

    @Override
    public void onRemoved(final int position, final int count) {
        ((androidx.recyclerview.widget.g) delegate).notifyItemRangeRemoved(position, count);
    }

    @Override
    public void onMoved(final int fromPosition, final int toPosition) {
        ((androidx.recyclerview.widget.g) delegate).notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public InsetsResult onApplyWindowInsets(final View v, InsetsResult insets) {
        switch (type) {
            case 10: {

                AppBarLayout a = (AppBarLayout) delegate;

                InsetsResult applied = a.getFitsSystemWindows() ? insets : null;

                if (!Objects.equals(a.h, applied)) {
                    a.h = applied;
                    a.setWillNotDraw(!(a.y != null && a.getTopInset() > 0));
                    a.requestLayout();
                }
                return insets;
            }
            case 18: {
                CancellableDialog dd = (CancellableDialog) delegate;

                if (CancellableDialog.access$000(dd) != null) {
                    CancellableDialog.access$100(dd).removeBottomSheetCallback(CancellableDialog.access$000(dd));
                }
                CancellableDialog.access$002(dd, new EdgeToEdgeCallback(CancellableDialog.access$200(dd), insets));
                CancellableDialog.access$000(dd).setWindow(dd.getWindow());
                CancellableDialog.access$100(dd).addBottomSheetCallback(CancellableDialog.access$000(dd));

                return insets;
            }
            case 23: {

                CollapsingToolbarLayout a = (CollapsingToolbarLayout) delegate;

                InsetsResult applied = a.getFitsSystemWindows() ? insets : null;

                if (!Objects.equals(a.F, applied)) {
                    a.F = applied;
                    a.requestLayout();
                }
                return insets.impl.consumed();

            }

            default: {

                CoordinatorLayout c = (CoordinatorLayout) delegate;

                if (!Objects.equals(c.o, insets)) {
                    c.o = insets;
                    boolean z = insets.getSystemWindowTop() > 0;
                    c.p = z;
                    c.setWillNotDraw(!z && c.getBackground() == null);
                    // Now dispatch to the Behaviors
                    if (!insets.impl.isConsumed()) {
                        for (int i2 = 0, childCount = c.getChildCount(); i2 < childCount; i2++) {
                            final View child = c.getChildAt(i2);

                            WeakHashMap viewStates = ViewStateStore.views;
                            if (child.getFitsSystemWindows()) {
                                final ChildLayoutParams lp =
                                        (ChildLayoutParams) child.getLayoutParams();
                                final ChildBehavior behavior = lp.behavior;
                                if (behavior != null) {
                                    insets = behavior.onApplyWindowInsets(c, child, insets);
                                    if (insets.impl.isConsumed()) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    c.requestLayout();
                }
            }
        }

        return insets;
    }

    // Bradford chromatic adaptation matrix
    public static final TypedWrapper bradford = new TypedWrapper(new float[]{0.8951F, -0.7502F, 0.0389F, 0.2664F,
            1.7135F, -0.0685F, -0.1614F, 0.0367F, 1.0296F}, 1);

    public static final TypedWrapper zeroInstance = new TypedWrapper(2, false);

    public static final Object lock = new Object();

    public static int instanceCounter;

    @Override
    public void setExtras(final Bundle extras) {
        ContentApi.setExtras((ContentInfo.Builder) delegate, extras);
    }

    @Override
    public void setFlags2(final int flags) {
        ContentApi.setFlags((ContentInfo.Builder) delegate, flags);
    }

    @Override
    public void setHint(int hint) {
    }

    @Override
    public void setLinkUri(final Uri linkUri) {
        ContentApi.setLinkUri((ContentInfo.Builder) delegate, linkUri);
    }

    @Override
    public ClipData getClip2() {
        return ((ContentInfo) delegate).getClip();
    }

    @Override
    public int getFlags2() {
        return ((ContentInfo) delegate).getFlags();
    }

    @Override
    public int getSource2() {
        return ((ContentInfo) delegate).getSource();
    }

    @Override
    public ContentData build() {
        return new ContentData(new TypedWrapper(((ContentInfo.Builder) delegate).build()));
    }

    public int resolveImageSupport(final ErrorDetails details) {
        final String contentType = details.mimeType;
        if (contentType != null && MimeKinds.isImage(contentType)) {
            switch (contentType) {
                case "image/bmp":
                case "image/png":
                case "image/webp":
                case "image/jpeg": {
                    return Capabilities.create(4, 0, 0, 0);
                }
                case "image/avif": {
                    return DeviceInfo.SDK >= 34 ? Capabilities.create(4, 0, 0, 0) :
                            Capabilities.create(1, 0, 0, 0);
                }
                case "image/heic":
                case "image/heif": {
                    return DeviceInfo.SDK >= 26 ? Capabilities.create(4, 0, 0, 0) :
                            Capabilities.create(1, 0, 0, 0);
                }
            }
            return Capabilities.create(1, 0, 0, 0);
        } else {
            return Capabilities.create(0, 0, 0, 0);
        }
    }

    public void drawTextMultiLine(final Canvas c, final Paint paint,
                                  String text, final long x, final long xLimit,
                                  final long yPos, final int paintHeight) {
        Paint.Align align = Paint.Align.CENTER;
        if (text == null || paint == null) {
            return;
        }
        if ((((Rect) this.delegate)) == null) {
            this.delegate = new Rect(0, 0, 0, 0);
        }
        paint.getTextBounds(text, 0, text.length(), ((Rect) this.delegate));
        final int textBoundWidth = ((Rect) this.delegate).right;
        if (c == null || text.length() <= 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        final long w = xLimit - x;
        if (w < 1L) {
            return;
        }
        try {
            if (textBoundWidth < w) {
                final float lineHeight = paintHeight;
                paint.setTextAlign(align);
                c.drawText(text, (x + xLimit) / 2L, 1.0F * lineHeight + yPos + lineHeight, paint);
                return;
            }
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setTextAlign(Paint.Align.LEFT);
            int charWidth = (int) w;
            if (charWidth < 1) {
                charWidth = 1;
            }
            float chars = (textBoundWidth + charWidth - 1.0F) / charWidth;
            if (chars < 1) {
                chars = 1;
            }
            int chars2 = (int) chars;
            if (chars > 1) {
                float fraction = chars - chars2;
                int roundUp = fraction > 0.9F ? 1 : fraction == 0.9F ? 0 : -1;
            }

            int ypos = (int) (yPos + paintHeight);

            for (int maxPause = 0; maxPause < 15; maxPause++) {
                int stringCount = paint.breakText(text, true, w, null);
                if (stringCount > 0) {
                    int length = text.length();
                    if (stringCount > length) {
                        return;
                    }

                    if ((stringCount > 4) && (stringCount < length) && (!isBreakChar(stringCount - 1, text))) {
                        if (isBreakChar(stringCount - 1 - 1, text)) {
                            stringCount--;
                        } else if (isBreakChar(stringCount - 1 - 2, text)) {
                            stringCount -= 2;
                        }
                    }

                    String str = text.substring(0, stringCount);

                    if ((stringCount < length) && (!isBreakChar(str.length() - 1, str)) && (!isBreakChar(stringCount, text))) {
                        str = str + "-";
                    }

                    Paint.Align oldAlign2 = Paint.Align.CENTER;
                    Paint.Align oldAlign = Paint.Align.LEFT;
                    c.drawText(str, x, ypos, paint);

                    if (stringCount >= length) {
                        return;
                    }
                    ypos = ypos + paintHeight;
                    text = text.substring(stringCount, length);
                }
            }
            return;
        } catch (Throwable e) {
            Logger4.error("BsvFont", "DrawAlignedTextWithBoundsMultiLine", e);
            return;
        }

    }

    public TypedWrapper(ContentInfo obj) {
        type = 27;

        this.delegate = (ContentInfo) Objects.requireNonNull(obj);
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.delegate;
    }

    @Override
    public String[] getSupportedFeatures() {
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER",};
    }

    @Override
    public void onPostMessage(
            WebView view,
            InvocationHandler message,
            Uri sourceOrigin,
            boolean isMainFrame,
            InvocationHandler replyProxy) {
        final WebMessageBoundaryInterface webMessageBoundaryInterface =
                ((WebMessageBoundaryInterface) BoundaryUtil.castTo(
                        WebMessageBoundaryInterface.class, message));
        final InvocationHandler[] invocationHandlerPorts = webMessageBoundaryInterface.getPorts();
        final WebPortHolder[] ports = new WebPortHolder[invocationHandlerPorts.length];
        for (int i = 0; i < invocationHandlerPorts.length; i++) {
            final WebPortHolder port = new WebPortHolder();
            port.boundary =
                    ((WebMessagePortBoundaryInterface)
                            BoundaryUtil.castTo(
                                    WebMessagePortBoundaryInterface.class,
                                    invocationHandlerPorts[i]));
            ports[i] = port;
        }
        String data = null;
        byte[] dataB = null;
        WebMessageData msg = null;
        final WebFeatures feature = WebFeatures.MESSAGE_PAYLOAD;
        if (feature.isSupported()) {
            final WebMessagePayloadBoundaryInterface boundaryInterface =
                    ((WebMessagePayloadBoundaryInterface)
                            BoundaryUtil.castTo(
                                    WebMessagePayloadBoundaryInterface.class,
                                    webMessageBoundaryInterface.getMessagePayload()));
            switch (boundaryInterface.getType()) {
                case WebMessagePayloadBoundaryInterface.TYPE_STRING -> {
                    data = boundaryInterface.getAsString();
                    msg = new WebMessageData(data);
                }
                case WebMessagePayloadBoundaryInterface.TYPE_ARRAY_BUFFER -> {
                    dataB = boundaryInterface.getAsArrayBuffer();
                    msg = new WebMessageData(dataB);
                }
            }
        } else {
            data = webMessageBoundaryInterface.getData();
            msg = new WebMessageData(data);
        }
        if (msg != null) {
            final JsReplyProxyBoundaryInterface replyProxyBoundaryInterface =
                    ((JsReplyProxyBoundaryInterface)
                            BoundaryUtil.castTo(
                                    JsReplyProxyBoundaryInterface.class,
                                    replyProxy));
            final PostMessageListener client = (PostMessageListener) this.delegate;

            final ReplyProxy proxy = (ReplyProxy) replyProxyBoundaryInterface
                    .getOrCreatePeer(
                            new ReplyProxyFactory(
                                    replyProxyBoundaryInterface, 0));
            client.onPostMessage(view, msg, sourceOrigin, isMainFrame, proxy);
        }
    }

    @Override
    public String toString() {
        switch (type) {
            case 1: {
                return "Bradford";
            }
            case 27: {
                return "ContentInfoCompat{" + (ContentInfo) this.delegate + "}";
            }
            default: {
                return super.toString();
            }
        }
    }

    @Override
    public LoadAdapter createAdapter(AirQualityList factory) {
        return new PoolAdapter((AdapterPool) delegate, 1);
    }

    // height of the text drawn with the paint (type 20: the widget views' text measure)
    public int getTextHeight(String text, Paint paint) {
        android.graphics.Rect bounds = new android.graphics.Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }
}
