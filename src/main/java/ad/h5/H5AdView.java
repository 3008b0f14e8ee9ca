/*
 * Full-screen vertical ad panel: a coloured header strip above a WebView that loads config.url
 * with JavaScript and DOM storage enabled. A reward ad is detected by comparing config.rewardType
 * with a decoded constant. It gets a taller header holding a progress bar and countdown text,
 * which H5CountdownTimer drives until it sets rewarded and fires onReward. Close, dismiss and
 * reward events all go to one H5Listener. reset clears the reward flag, restores the countdown
 * text and restarts the timer.
 */
package ad.h5;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.android.game.R;
import strings.StringDecoder;

public class H5AdView extends LinearLayout {

    WebView webView;

    /**
     * This is the single receiver of events, and the controller clears it on recycle so later
     * callbacks are dropped.
     */
    H5Listener listener;

    AdConfig config;
    // 进度条的显示
    ProgressBar progressBar;
    // 进度条文字的显示
    TextView countdownText;
    // text文本定时器
    private CountDownTimer timer;
    // 是否已奖励
    boolean rewarded = false;

    final void onClose() {
        if (listener != null) {
            listener.onClose();
        }
    }

    final void onDismiss() {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public H5AdView(Context context) {
        super(context);
    }

    /**
     * buildLayout must run first so the header sits above the WebView in this vertical layout.
     * config must already be set, since both the layout and loadUrl read it.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);

        buildLayout(context);

        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        WebView wb = webView = new WebView(context);
        addView(wb, params);

        wb.setWebViewClient(new AdWebViewClient(this, context));
        wb.setWebChromeClient(new WebChromeClient());

        WebSettings set = wb.getSettings();
        // 启用 JavaScript
        set.setJavaScriptEnabled(true);
        // 支持 DOM storage
        set.setDomStorageEnabled(true);

        // The page starts loading here, at construction, before show is called; show later reloads
        // it.
        wb.loadUrl(config.url);
        // 按键的监听
        wb.setOnKeyListener(new AdKeyListener(this));
    }

    // 奖励事件
    final void onReward() {
        if (listener != null) {
            listener.onReward();
        }
    }

    private void buildLayout(Context context) {
        // Reward ads get a 153 dp header to fit the progress row placed 60 dp down; other ads get
        // 63 dp, which holds only the close icon and title. At density 2.0 these become 306 px and
        // 126 px.
        int height = TextUtils.equals(config.rewardType, StringDecoder.decode(new byte[]{}, "")) ? dpToPx(context, 153) : dpToPx(context, 63);
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);

        RelativeLayout box1 = new RelativeLayout(context);
        // 窗口背景颜色
        box1.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, "")));

        addView(box1, params);

        // "关闭"按钮
        RelativeLayout.LayoutParams cacheImageParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        cacheImageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        cacheImageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        cacheImageParams.leftMargin = dpToPx(context, 10);
        cacheImageParams.topMargin = dpToPx(context, 10);

        // "关闭"的制作
        ImageView boxtopBack = new ImageView(context);
        boxtopBack.setImageResource(R.drawable.boxtop1);

        box1.addView(boxtopBack, cacheImageParams);

        // "关闭"键的监听
        boxtopBack.setOnClickListener(new AdCloseListener(this));

        //标题的层
        RelativeLayout.LayoutParams csjImageViewParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        csjImageViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        csjImageViewParams.topMargin = dpToPx(context, 15);

        TextView adTitle = new TextView(context);
        adTitle.setText(StringDecoder.decode(new byte[]{}, ""));
        adTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        // 设置粗体
        adTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        adTitle.setTextColor(Color.WHITE);
        adTitle.setGravity(Gravity.CENTER);

        box1.addView(adTitle, csjImageViewParams);

        // 是否有奖励
        if (!TextUtils.equals(config.rewardType, StringDecoder.decode(new byte[]{}, ""))) {
            return;
        }

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        params1.topMargin = dpToPx(context, 60);

        ConstraintLayout groupLayout = new ConstraintLayout(context);
        box1.addView(groupLayout, params1);

        groupLayout.setOnClickListener(new AdActionListener(this));

        // 右侧图片
        ConstraintLayout.LayoutParams param2 = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        param2.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        param2.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        param2.rightMargin = dpToPx(context, 10);

        ImageView imageView = new ImageView(context);
        // Generated ids are needed because ConstraintLayout anchors the progress bar and text to
        // views by id.
        imageView.setId(View.generateViewId());

        imageView.setImageResource(R.drawable.boxtop3);
        groupLayout.addView(imageView, param2);

        //进度条
        ConstraintLayout.LayoutParams prlp = new ConstraintLayout.LayoutParams(0, dpToPx(context, 15));
        // A width of 0 with both left and right constraints stretches the bar from 40 dp inside
        // the parent's left edge to 10 dp before the image.
        prlp.leftMargin = dpToPx(context, 40);
        prlp.rightMargin = dpToPx(context, 10);
        prlp.topToTop = imageView.getId();
        prlp.bottomToBottom = imageView.getId();
        prlp.rightToLeft = imageView.getId();
        prlp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setId(View.generateViewId());
        // The maximum is in milliseconds so each tick can set elapsed milliseconds directly; for
        // 30 seconds it is 30000. With a non-positive duration, the default maximum stays and
        // startTimer never runs.
        if (config.durationSeconds > 0) {
            progressBar.setMax((int) (config.durationSeconds * 1000));
        }
        progressBar.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.boxprogress1, null));

        groupLayout.addView(progressBar, prlp);

        // 进度条文字的显示
        ConstraintLayout.LayoutParams trlp = new ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        trlp.leftToLeft = progressBar.getId();
        trlp.rightToRight = progressBar.getId();
        trlp.topToBottom = progressBar.getId();
        trlp.topMargin = dpToPx(context, 10);

        // 倒计时文字
        countdownText = new TextView(context);
        countdownText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        countdownText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        countdownText.setTextColor(Color.WHITE);
        countdownText.setText(StringDecoder.decode(new byte[]{}, "") + config.durationSeconds + StringDecoder.decode(new byte[]{}, ""));
        groupLayout.addView(countdownText, trlp);

    }

    public interface H5Listener {
        void onClose();

        void onDismiss();

        void onReward();
    }

    public void setH5Listener(H5Listener l) {
        this.listener = l;
    }

    // 取消定时器
    public void cancelTimer() {
        // Nulling the field makes a repeated call do nothing, so reset and startTimer can call
        // this freely.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    // 启动定時器
    void startTimer() {
        // With a non-positive duration there is no countdown, so the timer never fires onReward.
        if (config.durationSeconds <= 0) {
            return;
        }

        if (TextUtils.equals(config.rewardType, StringDecoder.decode(new byte[]{}, ""))) {
            // Cancelling first keeps at most one timer alive, so repeated starts never stack
            // reward callbacks.
            cancelTimer();
            // It ticks every 50 ms, so a 30 second ad gets about 600 progress updates.
            timer = (new H5CountdownTimer(this, config.durationSeconds * 1000L, 50L)).start();
        }
    }

    // reset
    public void reset() {
        // Clearing the flag lets a re-shown ad earn its reward again. The progress bar is not
        // cleared here; the new timer's ticks overwrite it.
        rewarded = false;
        // 停止定时器
        cancelTimer();

        if (countdownText != null) {
            countdownText.setText(StringDecoder.decode(new byte[]{}, "") + config.durationSeconds + StringDecoder.decode(new byte[]{}, ""));
        }
        // 启动定时器
        startTimer();
    }

    // reload
    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }


    // 单位转换
    private int dpToPx(Context context, int dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5,
        // truncated to 28.
        return (int) (dp * scale + 0.5f);
    }

    public H5AdView(Context context, AdConfig config) {
        super(context);
        // config is assigned before init because init reads it for the layout, the URL and the
        // timing.
        this.config = config;
        init(context);
    }

}
