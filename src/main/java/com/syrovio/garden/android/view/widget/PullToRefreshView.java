/*
 * Moves the header and footer into view by changing one number, the header's top margin: the
 * header is the first child of a vertical LinearLayout, so its margin shifts everything below it.
 * A margin of -headerHeight is the rest position; larger values reveal the header, and smaller
 * values push the content up and reveal the footer. onInterceptTouchEvent or onTouchEvent first
 * decides whether a drag past the touch slop starts a pull. onTouchEvent then drives the margin
 * and the header and footer states, and on release it either starts a refresh or snaps back. While
 * either side is refreshing, no new pull starts.
 */
package com.syrovio.garden.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syrovio.garden.android.R;

/**
 * Vertical layout around one scrolling content view (list, grid or scroll view) that adds
 * pull-down-to-refresh and pull-up-to-load-more.
 * <p>
 * A header sits hidden above the content and a footer below it. Pulling down while the content is
 * at its top reveals the header; released when fully shown, the header stays and
 * {@link OnHeaderRefreshListener#onHeaderRefresh} is called until the host calls
 * {@link #onHeaderRefreshComplete()}. Pulling up at the content's end does the same with the
 * footer, {@link OnFooterRefreshListener#onFooterRefresh} and {@link #onFooterRefreshComplete()}.
 * A footer made not visible by {@link #setFooterViewVisibility} turns pull-up off.
 */
public class PullToRefreshView extends LinearLayout {

    /**
     * Header and footer each keep their own state: IDLE at rest, PULL while dragged but not yet
     * far enough, RELEASE once lifting the finger would start a refresh, and REFRESHING until the
     * host calls the matching complete method.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;

    /**
     * Direction of the current gesture; startPull sets it once, and it holds until the finger
     * lifts or the gesture is cancelled, with every ACTION_DOWN resetting it.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_PULL_DOWN = 1;
    private static final int MODE_PULL_UP = 2;

    /** Finger travel per pixel of header / footer travel. */
    private static final float RESISTANCE = 2f;

    private View mHeaderView;
    private View mFooterView;
    private TextView mHeaderText;
    private TextView mFooterText;
    private ProgressBar mHeaderProgress;
    private ProgressBar mFooterProgress;
    /**
     * Fixed when each view is added; used as the bounds for the margin and as the travel needed to
     * reach RELEASE.
     */
    private int mHeaderHeight;
    private int mFooterHeight;
    /**
     * The first XML child, whose canScrollVertically decides whether a pull may start; it is null
     * when the layout has no XML children.
     */
    private View mContentView;

    private int mHeaderState = STATE_IDLE;
    private int mFooterState = STATE_IDLE;
    private int mPullMode = MODE_NONE;
    /**
     * A finger must move this scaled system distance before a drag counts as a pull rather than a
     * tap.
     */
    private final int mTouchSlop;
    /**
     * mDownY is where the gesture began and is compared against the slop; mLastY is the previous
     * MOVE position, so each MOVE applies only its own increment.
     */
    private float mDownY;
    private float mLastY;

    private OnHeaderRefreshListener mOnHeaderRefreshListener;
    private OnFooterRefreshListener mOnFooterRefreshListener;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header is added in the constructor, before the XML children are inflated, so it
        // always sits at index 0 and the content lands at index 1.
        addHeaderView();
    }

    private void addHeaderView() {
        mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.pull_to_refresh_header, this, false);
        mHeaderText = mHeaderView.findViewById(R.id.pull_to_refresh_text);
        mHeaderProgress = mHeaderView.findViewById(R.id.pull_to_refresh_progress);
        mHeaderHeight = measureHeight(mHeaderView);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight);
        // A negative top margin equal to the header's height keeps it just above the visible area
        // at rest.
        params.topMargin = -mHeaderHeight;
        addView(mHeaderView, 0, params);
    }

    private void addFooterView() {
        mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.pull_to_refresh_footer, this, false);
        mFooterText = mFooterView.findViewById(R.id.pull_to_load_text);
        mFooterProgress = mFooterView.findViewById(R.id.pull_to_load_progress);
        mFooterHeight = measureHeight(mFooterView);
        // The footer has no negative margin; it sits after the content and becomes visible only
        // when the header margin drops below -mHeaderHeight and pushes everything up.
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight));
    }

    private static int measureHeight(View view) {
        // A positive fixed height from the inflated layout params wins; otherwise the view is
        // measured with no constraints, so a header sized to match or wrap reports its natural
        // content height.
        if (view.getLayoutParams() != null && view.getLayoutParams().height > 0) {
            return view.getLayoutParams().height;
        }
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children from XML follow the header; the first of them is the content.
        if (getChildCount() > 1) {
            mContentView = getChildAt(1);
        }
        // The footer is added only after the XML children, so it ends up last; until this runs
        // mFooterView is null, which canPullUp, resetFooter and setFooterViewVisibility check for.
        addFooterView();
        resetHeader();
        resetFooter();
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        mOnHeaderRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        mOnFooterRefreshListener = listener;
    }

    /**
     * Shows or hides the footer; pull-up works only while it is VISIBLE.
     */
    public void setFooterViewVisibility(int visibility) {
        // Before onFinishInflate has run the footer does not exist yet, so a call made then has no
        // effect.
        if (mFooterView != null) {
            mFooterView.setVisibility(visibility);
        }
    }

    /**
     * Ends a header refresh and hides the header again.
     */
    public void onHeaderRefreshComplete() {
        // Sets the state directly instead of going through updateHeaderState, then resetHeader
        // restores the idle label and hides the progress bar; this is also the path that snaps an
        // aborted pull back.
        mHeaderState = STATE_IDLE;
        setHeaderTopMargin(-mHeaderHeight);
        resetHeader();
    }

    /**
     * Ends a footer load and hides the footer again.
     */
    public void onFooterRefreshComplete() {
        mFooterState = STATE_IDLE;
        // The footer is revealed only by a header margin below -mHeaderHeight, so putting the
        // header margin back to its rest value is what hides the footer too.
        setHeaderTopMargin(-mHeaderHeight);
        resetFooter();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Records the start of every gesture; returning false for DOWN lets the children
                // receive it, so taps and normal scrolling still reach the content.
                mDownY = ev.getY();
                mLastY = mDownY;
                mPullMode = MODE_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once startPull picks a direction, returning true takes the rest of the gesture
                // from the child; later events arrive at onTouchEvent with mPullMode already set.
                return startPull(ev.getY());
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // During a refresh, touches go to the default handling, so no pull can begin and the
        // header or footer stays where it is.
        if (isRefreshing()) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // No child took the touch; keep the gesture so a pull can start from here.
            mDownY = event.getY();
            mLastY = mDownY;
            mPullMode = MODE_NONE;
            return true;
        }
        // Reached when this view got the gesture itself because no child consumed the DOWN; MOVE
        // events here keep testing the slop, and every event is consumed so the gesture stays with
        // this view.
        if (mPullMode == MODE_NONE) {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                startPull(event.getY());
            }
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // RESISTANCE halves the finger's movement: a 40 px drag moves the margin 20 px.
                // With a 100 px header the margin starts at -100 and reaches 0 (RELEASE) after 200
                // px of finger travel.
                float step = (event.getY() - mLastY) / RESISTANCE;
                mLastY = event.getY();
                int margin = (int) (getHeaderTopMargin() + step);
                if (mPullMode == MODE_PULL_DOWN) {
                    // Clamped at the rest value, so pulling down and then back up never goes past
                    // rest into footer travel; there is no upper bound, so the header can be
                    // pulled beyond its own height.
                    margin = Math.max(-mHeaderHeight, margin);
                    setHeaderTopMargin(margin);
                    updateHeaderState(margin >= 0 ? STATE_RELEASE : STATE_PULL);
                } else {
                    // Mirror clamp for pull-up: the margin never rises above rest. Footer travel
                    // is -margin - mHeaderHeight; with a 100 px header and a 60 px footer, a
                    // margin of -160 gives 60, which reaches RELEASE.
                    margin = Math.min(-mHeaderHeight, margin);
                    setHeaderTopMargin(margin);
                    boolean farEnough = -margin - mHeaderHeight >= mFooterHeight;
                    updateFooterState(farEnough ? STATE_RELEASE : STATE_PULL);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPullMode == MODE_PULL_DOWN) {
                    // Only a real lift in RELEASE starts the refresh; a CANCEL, or a lift before
                    // RELEASE, takes the complete path, which snaps back to rest and resets the
                    // labels.
                    if (mHeaderState == STATE_RELEASE && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        startHeaderRefresh();
                    } else {
                        onHeaderRefreshComplete();
                    }
                } else {
                    if (mFooterState == STATE_RELEASE && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        startFooterRefresh();
                    } else {
                        onFooterRefreshComplete();
                    }
                }
                // With the mode cleared, any later events of this gesture take the MODE_NONE path.
                mPullMode = MODE_NONE;
                return true;
            default:
                return true;
        }
    }

    /**
     * Starts a pull when the finger has moved past the touch slop in a direction that is allowed.
     */
    private boolean startPull(float y) {
        if (isRefreshing()) {
            return false;
        }
        // A positive deltaY means the finger moved down; it is measured from the DOWN position
        // rather than mLastY, so the slop counts total travel.
        float deltaY = y - mDownY;
        if (deltaY > mTouchSlop && canPullDown()) {
            mPullMode = MODE_PULL_DOWN;
        } else if (deltaY < -mTouchSlop && canPullUp()) {
            mPullMode = MODE_PULL_UP;
        } else {
            return false;
        }
        // mLastY restarts here, so the first pull step in onTouchEvent counts only movement after
        // the slop, not the slop itself.
        mLastY = y;
        return true;
    }

    private boolean isRefreshing() {
        return mHeaderState == STATE_REFRESHING || mFooterState == STATE_REFRESHING;
    }

    private boolean canPullDown() {
        // Pull-down needs a header listener and content that is at its top, or no content at all.
        return mOnHeaderRefreshListener != null
                && (mContentView == null || !mContentView.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        // Pull-up needs a footer listener, a visible footer, and content that exists and is at its
        // bottom.
        return mOnFooterRefreshListener != null
                && mFooterView != null && mFooterView.getVisibility() == VISIBLE
                && mContentView != null && !mContentView.canScrollVertically(1);
    }

    private void startHeaderRefresh() {
        // A margin of 0 shows the header exactly, however far past that it was pulled.
        setHeaderTopMargin(0);
        updateHeaderState(STATE_REFRESHING);
        if (mOnHeaderRefreshListener != null) {
            mOnHeaderRefreshListener.onHeaderRefresh(this);
        }
    }

    private void startFooterRefresh() {
        // Moves everything up by exactly the footer height so the whole footer is in view.
        setHeaderTopMargin(-mHeaderHeight - mFooterHeight);
        updateFooterState(STATE_REFRESHING);
        if (mOnFooterRefreshListener != null) {
            mOnFooterRefreshListener.onFooterRefresh(this);
        }
    }

    private void updateHeaderState(int state) {
        // Skips redundant work while MOVE events keep the same state, so the label text and
        // progress visibility change only on transitions.
        if (mHeaderState == state) {
            return;
        }
        mHeaderState = state;
        mHeaderProgress.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        if (state == STATE_RELEASE) {
            mHeaderText.setText(R.string.pull_to_refresh_release_label);
        } else if (state == STATE_REFRESHING) {
            mHeaderText.setText(R.string.pull_to_refresh_refreshing_label);
        } else {
            mHeaderText.setText(R.string.pull_to_refresh_pull_label);
        }
    }

    private void updateFooterState(int state) {
        if (mFooterState == state) {
            return;
        }
        mFooterState = state;
        mFooterProgress.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        if (state == STATE_RELEASE) {
            mFooterText.setText(R.string.pull_to_load_release_label);
        } else if (state == STATE_REFRESHING) {
            mFooterText.setText(R.string.pull_to_load_loading_label);
        } else {
            mFooterText.setText(R.string.pull_to_load_pull_label);
        }
    }

    /**
     * Leaves mHeaderState untouched; callers set it themselves.
     */
    private void resetHeader() {
        mHeaderProgress.setVisibility(GONE);
        mHeaderText.setText(R.string.pull_to_refresh_pull_label);
    }

    private void resetFooter() {
        // Covers calls made before onFinishInflate has added the footer.
        if (mFooterView == null) {
            return;
        }
        mFooterProgress.setVisibility(GONE);
        mFooterText.setText(R.string.pull_to_load_pull_label);
    }

    private int getHeaderTopMargin() {
        // The cast relies on the LinearLayout.LayoutParams that addHeaderView installed.
        return ((LayoutParams) mHeaderView.getLayoutParams()).topMargin;
    }

    private void setHeaderTopMargin(int topMargin) {
        LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
        params.topMargin = topMargin;
        // setLayoutParams requests a new layout, and that layout pass is what actually moves the
        // header and everything below it.
        mHeaderView.setLayoutParams(params);
        invalidate();
    }

    /**
     * Told when the header was pulled down and released.
     */
    public interface OnHeaderRefreshListener {
        /**
         * Called once each time a released pull starts a refresh; until the host calls
         * onHeaderRefreshComplete the state stays REFRESHING and no further pull starts.
         */
        void onHeaderRefresh(PullToRefreshView view);
    }

    /**
     * Told when the footer was pulled up and released.
     */
    public interface OnFooterRefreshListener {
        /**
         * Called once each time a released pull-up starts a load; until the host calls
         * onFooterRefreshComplete no further pull starts in either direction.
         */
        void onFooterRefresh(PullToRefreshView view);
    }
}
