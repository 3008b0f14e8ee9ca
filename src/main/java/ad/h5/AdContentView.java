/*
 * A RelativeLayout that renders one ad from an AdConfig: an image loaded with Glide that fills the
 * view, and an optional single-line black title pinned to the image's bottom edge. All building
 * happens in the four-argument constructor, which stores the config and size before calling
 * buildLayout; the one-argument constructor builds nothing. Width and height only choose the
 * centering rule and the title's bottom margin.
 */
package ad.h5;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsflyer.glide.Glide;
import strings.StringDecoder;

public class AdContentView extends RelativeLayout {

    private int width;
    private int height;

    private AdConfig info;

    public AdContentView(Context context) {
        super(context);
    }

    /**
     * With a null info this does nothing and leaves an empty layout.
     */
    private void buildLayout(Context context) {

        if (info != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // 宽大于高时水平居中，高大于宽时垂直居中，相等时居中
            if (width > height) {
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else if (width < height) {
                params.addRule(RelativeLayout.CENTER_VERTICAL);
            } else {
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
            }

            ImageView imgContent = new ImageView(context);
            // A generated id is needed because the title's ALIGN_BOTTOM rule refers to the image
            // by its id; the image is added even when imageUrl is empty, so the title can still
            // anchor to it.
            imgContent.setId(View.generateViewId());
            if (!TextUtils.isEmpty(info.imageUrl)) {
                Glide.with(context).load(info.imageUrl).into(imgContent);
            }
            addView(imgContent,params);

            if (!TextUtils.isEmpty(info.title)) {
                RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                textParams.addRule(RelativeLayout.ALIGN_BOTTOM, imgContent.getId());
                textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

                if (width < height) {
                    // When the view is taller than wide, the title is lifted by half the height
                    // surplus, e.g. width 300 and height 500 give a bottom margin of (500-300)/2 =
                    // 100 pixels.
                    textParams.bottomMargin = (height-width) / 2;
                }

                TextView tvTitle = new TextView(context);
                tvTitle.setSingleLine(true);
                tvTitle.setEllipsize(TextUtils.TruncateAt.valueOf(StringDecoder.decode(new byte[]{}, "")));
                tvTitle.setTextColor(Color.BLACK);
                tvTitle.setText(info.title);
                addView(tvTitle,textParams);
            }
        }
    }

    public AdContentView(Context context,AdConfig info,int width,int height) {
        super(context);
        this.info = info;
        this.width = width;
        this.height = height;
        buildLayout(context);
    }
}
