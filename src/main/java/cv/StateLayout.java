/*
 * Frame layout that shows its content child, a full progress area, a progress area over the
 * content, a message area, or nothing. The three state containers come from a layout inflated into
 * this view at construction, and the one remaining child becomes the content. Each show method
 * goes through setState, which records the enum value and lets updateViews set every view's
 * visibility to match. showMessage also returns a Builder that clears the message widgets and then
 * fills the ones the caller sets. Attaching to a window checks the child count, puts the overlay
 * on top and applies the current state.
 */
package cv;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirovel.android.tebyatirim.R;

import app.resources2.logging.Logger;

/**
 * İşlemlerin, görsel olup olmama açısından, temel durumlarını gösterebilen ekran görünümüdür.
 * <p/>
 * Temel durumlar:
 * <ul>
 * <li>İçerik gösterme</li>
 * <li>Yüklenme</li>
 * <li>İçerik üzerinde yüklenme</li>
 * <li>Uyarı mesajı</li>
 * <li>Boş durumu</li>
 * </ul>
 * <p/>
 * Layoutun normal olarak bir child'ı vardır.
 * </p>
 * {@link #showProgress()}, {@link #showProgressOverContent()}, {@link #showMessage()},  {@link #showEmpty()} ve  {@link #showContent()}
 */
public class StateLayout extends FrameLayout {

    /**
     * Each value maps to one fixed visibility set in updateViews; EMPTY hides all four views.
     */
    protected enum LayoutState {
        CONTENT, PROGRESS, PROGRESS_OVER_CONTENT, MESSAGE, EMPTY
    }

    /**
     * Starts null, which updateViews handles like CONTENT, so the content shows until a show
     * method is called.
     */
    private LayoutState state;

    /**
     * The child that is none of the state containers. It is picked in onViewAdded, onLayout or
     * onAttachedToWindow, whichever finds it first.
     */
    private View contentView;

    private FrameLayout progressContainer;

    /**
     * Brought to the front on attach so that it draws above the content in PROGRESS_OVER_CONTENT.
     */
    private FrameLayout progressOverContentContainer;

    private LinearLayout messageContainer;

    /**
     * These stay null in the layout editor because nothing is inflated there, so every use checks
     * for null first.
     */
    private TextView messageText;
    private TextView titleText;
    private ImageView messageImage;
    private Button positiveButton;
    private Button negativeButton;

    public StateLayout(Context context) {
        super(context);
        initViews((AttributeSet) null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Fallback when onViewAdded picked no content, for example in the editor, where the
        // container fields stay null and the first child is taken.
        if (contentView == null) {
            contentView = findContentView();
        }
    }

    /**
     * View.inflate in initViews adds the state containers before their fields are assigned, so
     * those additions fail the null checks here. The first view added after all three fields are
     * set, normally the child declared in XML, becomes the content.
     */
    @Override
    public void onViewAdded(View view) {
        super.onViewAdded(view);
        // İçerik, ancak kendi alanlarımız yüklendikten sonra eklenen ilk view olarak alınır.
        if (contentView == null && progressContainer != null && progressOverContentContainer != null && messageContainer != null) {
            contentView = view;
            Logger.info("AbsStateLayout", "Content added: " + view);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skipped in the layout editor, where no containers exist and the count check would fail.
        if (!isInEditMode()) {
            // Exactly four children must be present at attach; more or fewer throws, and the
            // messages count the user's content as the one child.
            if (getChildCount() > 4) {
                throw new IllegalStateException("State layout can only have '1' child");
            }
            if (getChildCount() < 4) {
                throw new IllegalStateException("State layout must have at least 1 child");
            }
            if (contentView == null) {
                contentView = findContentView();
            }
            // FrameLayout draws children in list order, so moving the overlay to the end keeps it
            // above the content, which was added after it.
            progressOverContentContainer.bringToFront();
            // Applies the current state now that the content view is known; earlier calls may have
            // skipped a null content view.
            updateViews();
        }
    }

    /**
     * Subclasses may return another layout; it must use the same view ids, or the matching fields
     * stay null.
     */
    protected int getLayoutResId() {
        return R.layout.layout_state;
    }


    /**
     * Does nothing in the layout editor, where messageText is null.
     */
    public void setMessageTextColor(int color) {
        if (messageText != null)
            messageText.setTextColor(color);
    }

    protected void initViews(AttributeSet attributeSet) {
        if (!isInEditMode()) {
            // Inflating with this view as root attaches the inflated views as children, which
            // triggers onViewAdded before the fields below are set.
            View.inflate(getContext(), getLayoutResId(), this);
            messageContainer = (LinearLayout) findViewById(R.id.layoutState_linearLayout_messageContainer);
            progressContainer = (FrameLayout) findViewById(R.id.layoutState_frameLayout_progressContainer);
            progressOverContentContainer = (FrameLayout) findViewById(R.id.layoutState_frameLayout_progressOverContentContainer);
            messageText = (TextView) findViewById(R.id.layoutState_textView_message);
            positiveButton = (Button) findViewById(R.id.layoutState_button_positive);
            negativeButton = (Button) findViewById(R.id.layoutState_button_negative);

            // Title and image are optional in the inflated layout; when absent, the fields stay
            // null and the Builder and resetViews skip them.
            if (findViewById(R.id.layoutState_textView_title) != null)
                titleText = (TextView) findViewById(R.id.layoutState_textView_title);

            if (findViewById(R.id.layoutState_imageView_message) != null)
                messageImage = (ImageView) findViewById(R.id.layoutState_imageView_message);

        }
    }


    /**
     * İçeriğini göstereceğimiz child'ı buluyoruz.
     * Loading ve status alanları göz önüne alınıyor.
     *
     * @return Bulunan içerik nesnesi, bulunamamışsa null.
     */
    private View findContentView() {
        Logger.debug("AbsStateLayout", "findContentView");
        // Returns the first child by index that is none of the three containers. When the
        // container fields are null, as in the editor, that is child 0.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != progressContainer
                    && getChildAt(i) != progressOverContentContainer
                    && getChildAt(i) != messageContainer) {
                return getChildAt(i);
            }
        }
        return null;
    }


    protected void setState(LayoutState state) {
        // Repeating the current state does nothing, so visibilities are reapplied only on a real
        // change.
        if (this.state != state) {
            this.state = state;
            updateViews();
        }
    }

    /**
     * Sets all four views on every call, not only those that differ between states, so the result
     * depends only on the current state.
     */
    protected void updateViews() {
        if (this.state == LayoutState.PROGRESS) {
            setVisibilityIfChanged("contentView", contentView, View.GONE);
            setVisibilityIfChanged("linearLayout_progressContainer", progressContainer, View.VISIBLE);
            setVisibilityIfChanged("linearLayout_progressOverContentContainer", progressOverContentContainer, View.GONE);
            setVisibilityIfChanged("linearLayout_messageContainer", messageContainer, View.GONE);
        } else if (this.state == LayoutState.PROGRESS_OVER_CONTENT) {
            setVisibilityIfChanged("contentView", contentView, View.VISIBLE);
            setVisibilityIfChanged("linearLayout_progressContainer", progressContainer, View.GONE);
            setVisibilityIfChanged("linearLayout_progressOverContentContainer", progressOverContentContainer, View.VISIBLE);
            setVisibilityIfChanged("linearLayout_messageContainer", messageContainer, View.GONE);
        } else if (this.state == LayoutState.MESSAGE) {
            setVisibilityIfChanged("contentView", contentView, View.GONE);
            setVisibilityIfChanged("linearLayout_progressContainer", progressContainer, View.GONE);
            setVisibilityIfChanged("linearLayout_progressOverContentContainer", progressOverContentContainer, View.GONE);
            setVisibilityIfChanged("linearLayout_messageContainer", messageContainer, View.VISIBLE);
        } else if (this.state == LayoutState.EMPTY) {
            setVisibilityIfChanged("contentView", contentView, View.GONE);
            setVisibilityIfChanged("linearLayout_progressContainer", progressContainer, View.GONE);
            setVisibilityIfChanged("linearLayout_progressOverContentContainer", progressOverContentContainer, View.GONE);
            setVisibilityIfChanged("linearLayout_messageContainer", messageContainer, View.GONE);
        } else {
            // Reached for CONTENT and also for the initial null state.
            setVisibilityIfChanged("contentView", contentView, View.VISIBLE);
            setVisibilityIfChanged("linearLayout_progressContainer", progressContainer, View.GONE);
            setVisibilityIfChanged("linearLayout_progressOverContentContainer", progressOverContentContainer, View.GONE);
            setVisibilityIfChanged("linearLayout_messageContainer", messageContainer, View.GONE);
        }
    }

    private void setVisibilityIfChanged(String debugName, View view, int visibility) {
        if (view != null) {
            // Null views are skipped, which covers the editor and a content view not yet found;
            // setVisibility runs only when the value actually differs.
            if (view.getVisibility() != visibility) {
                view.setVisibility(visibility);
            }
        }
    }

    /**
     * İçeriği gösteriyoruz.
     */
    public void showContent() {
        setState(LayoutState.CONTENT);
    }

    /**
     * Yükleniyor alanını gösteriyoruz.
     */
    public void showProgress() {
        setState(LayoutState.PROGRESS);
    }

    /**
     * Yükleniyor alanını içeriğin üzerinde gösteriyoruz.
     */
    public void showProgressOverContent() {
        setState(LayoutState.PROGRESS_OVER_CONTENT);
    }

    /**
     * Uyarı alanını gösteriyoruz.
     */
    public Builder showMessage() {
        // The state changes first, and the Builder then clears the message widgets. Text from an
        // earlier message never remains, even when showMessage is called while already in MESSAGE
        // and setState does nothing.
        setState(LayoutState.MESSAGE);
        return new Builder(this);
    }

    /**
     * Hiçbir alanı göstermiyoruz.
     */
    public void showEmpty() {
        setState(LayoutState.EMPTY);
    }

    /**
     * Fills the message area after showMessage. Each setter returns the builder so that calls can
     * be chained, e.g.
     * showMessage().setMessageText(msg).setPositiveText(label).setPositiveListener(listener).
     */
    public static class Builder {

        private StateLayout layout;

        public Builder(StateLayout layout) {
            this.layout = layout;
            // Because of this reset, any widget the caller does not set stays hidden. The title
            // and the negative button have no setter here, so they stay hidden.
            layout.resetViews();
        }

        public Builder setMessageText(String message) {
            // A null message leaves the text view empty and hidden, as resetViews left it.
            if (layout.messageText != null && message != null) {
                layout.messageText.setText(message);
                layout.messageText.setVisibility(View.VISIBLE);
            }

            return this;
        }

        public Builder setPositiveText(String text) {
            if (layout.positiveButton != null && text != null) {
                layout.positiveButton.setText(text);
                layout.positiveButton.setVisibility(View.VISIBLE);
            }

            return this;
        }

        public Builder setImage(int resId) {
            // Resource id 0 leaves the image hidden.
            if (layout.messageImage != null && resId != 0) {
                layout.messageImage.setImageResource(resId);
                layout.messageImage.setVisibility(View.VISIBLE);
            }
            return this;
        }

        public Builder setPositiveListener(View.OnClickListener positiveListener) {

            // Only attaches the listener; the button becomes visible through setPositiveText.
            if (layout.positiveButton != null) {
                layout.positiveButton.setOnClickListener(positiveListener);
            }
            return this;
        }

        /** {@link #setMessageText(String)} under the name some screens use. */
        public Builder setMessage(String message) {
            return setMessageText(message);
        }

        /** {@link #setPositiveText(String)} under the name some screens use. */
        public Builder setButtonText(String text) {
            return setPositiveText(text);
        }

        /** {@link #setPositiveListener(View.OnClickListener)} under the name some screens use. */
        public Builder setButtonClickListener(View.OnClickListener listener) {
            return setPositiveListener(listener);
        }
    }

    /**
     * Clears text, image and listeners and hides every optional message widget, undoing any
     * earlier Builder call.
     */
    private void resetViews() {
        if (messageImage != null) {
            messageImage.setImageResource(0);
            messageImage.setVisibility(View.GONE);
        }
        if (titleText != null) {
            titleText.setText(null);
            titleText.setVisibility(View.GONE);
        }
        if (messageText != null) {
            messageText.setText(null);
            messageText.setVisibility(View.GONE);
        }
        if (positiveButton != null) {
            positiveButton.setText(null);
            positiveButton.setOnClickListener(null);
            positiveButton.setVisibility(View.GONE);
        }
        if (negativeButton != null) {
            negativeButton.setText(null);
            negativeButton.setOnClickListener(null);
            negativeButton.setVisibility(View.GONE);
        }
    }
}
