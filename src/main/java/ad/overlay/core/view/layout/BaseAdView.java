/*
 * Builds a native ad view from three children (a media container, a background view and a title
 * view), which createViews creates and setupLayout then positions from a JSON layout string read
 * from settings. In that JSON, the first sub-layout entry gives the background rectangle, an
 * optional second entry gives the title rectangle and colour, and the main object gives the media
 * rectangle. setupLayout sizes this view to the bounding box of all three and offsets each child
 * inside it. setImageViewParams and setMediaViewParams put content into the container at full
 * size. createViews must run before the other methods, because they dereference the fields it
 * assigns.
 */
package ad.overlay.core.view.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.xxpsd.mig.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.overlay.core.view.ViewHolders.Holder;
import app.sdk.nativead.core.AdContent;
import app.sdk.nativead.core.base.NativeTemplateView;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

public class BaseAdView extends NativeTemplateView {

    /**
     * These fields stay null until createViews assigns them.
     */
    public TextView titleView;
    public FrameLayout rootLayout;
    public LinearLayout logoLayout;
    public FrameLayout containerLayout ;
    public View backgroundView ;

    public BaseAdView(Context context, AdContent activityHolder) {
        super(context, activityHolder);
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 56),HexDecryptUtils.decrypt(new byte[]{}, 143)+activityHolder);
    }

    @Override
    public void  setImageViewParams(Bitmap bitmap){
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setId(R.id.mqz);
        imageView.setImageBitmap(bitmap);
        // A value of -1 is MATCH_PARENT in both dimensions, so the image fills the container, and
        // FIT_CENTER keeps its aspect ratio inside that area.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity =  Gravity.CENTER;
        containerLayout.addView(imageView,layoutParams);
    }

    @Override
    public void  setMediaViewParams(View mediaView){
        // The media view fills the container and is centred, just like the image in
        // setImageViewParams.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity =  Gravity.CENTER;
        containerLayout.addView(mediaView,layoutParams);
    }

    @Override
    public void createViews(){
        containerLayout = new FrameLayout(getContext());
        backgroundView = new View(getContext());
        titleView = new TextView(getContext());
        rootLayout = new FrameLayout(getContext());
        logoLayout = new  LinearLayout(getContext());
        logoLayout.setOrientation(LinearLayout.HORIZONTAL);
        // A FrameLayout draws its children in the order they were added, so the container is drawn
        // first, the background over it, and the title on top.
        rootLayout.addView(containerLayout);
        rootLayout.addView(backgroundView);
        rootLayout.addView(titleView);
        // A value of -2 is WRAP_CONTENT, so rootLayout's size comes from its children's layout
        // params, which setupLayout sets later.
        this.addView(rootLayout, new FrameLayout.LayoutParams(-2, -2));
        containerLayout.setId(R.id.gix);
        backgroundView.setId(R.id.asg);
        titleView.setId(R.id.izs);
        backgroundView.setBackgroundColor(Color.TRANSPARENT);
        titleView.setBackgroundColor(Color.TRANSPARENT);
        logoLayout.setId(R.id.fa9);
        // The holder wraps rootLayout and records the title, container and logo ids. The logo
        // layout is only added, inside the container, when setupLayout runs.
        Holder binder = new Holder(rootLayout);
        binder.setTitleViewId(R.id.izs);
        binder.setVideoViewId(R.id.gix);
        binder.setLogoViewId(R.id.fa9);
        this.holder=binder;
    }

    @Override
    public boolean setupLayout(){
        try {
            // If the stored string is not valid JSON, a JSONException is thrown and caught below,
            // which skips all positioning. The logo is still added after that.
            String data=settings.readValue(Base64DecryptUtils.decrypt(new byte[]{}, 101));
            JSONObject jsonObject= new JSONObject(data);
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 196),HexDecryptUtils.decrypt(new byte[]{}, 22)+data);
            JSONObject featherLayoutParams=jsonObject.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 37));
            JSONArray subLayouts=jsonObject.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 205));
            JSONObject subLayoutParams=null;
            // Positioning happens only when there is a non-empty sub-layout array and a main
            // layout object. Otherwise every child keeps the params set in createViews.
            if(subLayouts!=null&&subLayouts.length()>0&&featherLayoutParams!=null){
                subLayoutParams=subLayouts.optJSONObject(0);
                JSONObject textSubLayoutParams=null;
                if(subLayouts.length()>1){
                    textSubLayoutParams=subLayouts.optJSONObject(1);
                    //--------------------------------title--------------------------------
                    if(textSubLayoutParams!=null){
                        String backColor=textSubLayoutParams.optString(HexDecryptUtils.decrypt(new byte[]{}, 175));
                        // A colour is applied only when the string is non-empty and contains the
                        // marker substring. Color.parseColor throws IllegalArgumentException for
                        // an unrecognised string, and since only JSONException is caught, that
                        // exception leaves setupLayout.
                        if(!TextUtils.isEmpty(backColor)&&backColor.contains(HexDecryptUtils.decrypt(new byte[]{}, 251))){
                            titleView.setBackgroundColor(Color.parseColor(backColor));
                        }
                    }
                }
                //--------------------------------background--------------------------------
                String backColor=subLayoutParams.optString(Base64DecryptUtils.decrypt(new byte[]{}, 62));
                if(!TextUtils.isEmpty(backColor)&&backColor.contains(HexDecryptUtils.decrypt(new byte[]{}, 192))){
                    backgroundView.setBackgroundColor(Color.parseColor(backColor));
                }
                // optInt returns 0 for a missing key. The width and height variables actually hold
                // the right and bottom edges (size plus offset); for example, left 10 with a width
                // value of 100 gives width 110.
                int left=subLayoutParams.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 51));
                int top=subLayoutParams.optInt(HexDecryptUtils.decrypt(new byte[]{}, 39));
                int width=subLayoutParams.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 194))+left;
                int height=subLayoutParams.optInt(HexDecryptUtils.decrypt(new byte[]{}, 194))+top;
                int CallToActionButtonLeft=0;
                int CallToActionButtonTop=0;
                int CallToActionButtonRight=0;
                int CallToActionButtonBottom=0;
                // Title edges are computed the same way as the background edges: size plus offset.
                if(textSubLayoutParams!=null){
                    //--------------------------------title--------------------------------
                    CallToActionButtonLeft=textSubLayoutParams.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 146));
                    CallToActionButtonTop=textSubLayoutParams.optInt(HexDecryptUtils.decrypt(new byte[]{}, 34));
                    CallToActionButtonRight=textSubLayoutParams.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 224))+CallToActionButtonLeft;
                    CallToActionButtonBottom=textSubLayoutParams.optInt(HexDecryptUtils.decrypt(new byte[]{}, 228))+CallToActionButtonTop;
                }else{
                    CallToActionButtonLeft=left;
                    CallToActionButtonTop=top;
                    CallToActionButtonRight=width;
                    CallToActionButtonBottom=height;
                }
                //--------------------------------pic--------------------------------
                int textLeft=featherLayoutParams.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 120));
                int textTop=featherLayoutParams.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 202));
                int textRight=featherLayoutParams.optInt(HexDecryptUtils.decrypt(new byte[]{}, 11));
                int textBottom=featherLayoutParams.optInt(HexDecryptUtils.decrypt(new byte[]{}, 91));
                //--------------------------------base view layoutparams--------------------------------
                int baseLayoutLeft=Math.min(Math.min(left,CallToActionButtonLeft),textLeft);
                int baseLayoutTop=Math.min(Math.min(top,CallToActionButtonTop),textTop);
                int baseLayoutRight=Math.max(Math.max(width,CallToActionButtonRight),textLeft+textRight);
                int baseLayoutBottom=Math.max(Math.max(height,CallToActionButtonBottom),textTop+textBottom);
                int baseLayout_width=baseLayoutRight-baseLayoutLeft;
                int baseLayout_height=baseLayoutBottom-baseLayoutTop;
                // This view takes the box size, and its margins place the box's origin within the
                // parent.
                FrameLayout.LayoutParams MasterungLayoutParams = new FrameLayout.LayoutParams(baseLayout_width,baseLayout_height);
                MasterungLayoutParams.topMargin=baseLayoutTop;
                MasterungLayoutParams.leftMargin=baseLayoutLeft;
                this.setLayoutParams(MasterungLayoutParams);
                //--------------------------------background--------------------------------
                FrameLayout.LayoutParams backgroundViewParams = new FrameLayout.LayoutParams(width-left,height-top);
                backgroundViewParams.topMargin=top-baseLayoutTop;
                backgroundViewParams.leftMargin=left-baseLayoutLeft;
                backgroundView.setLayoutParams(backgroundViewParams);
                //--------------------------------title--------------------------------
                FrameLayout.LayoutParams titleViewParams = new FrameLayout.LayoutParams(CallToActionButtonRight-CallToActionButtonLeft,CallToActionButtonBottom-CallToActionButtonTop);
                titleViewParams.topMargin=CallToActionButtonTop-baseLayoutTop;
                titleViewParams.leftMargin=CallToActionButtonLeft-baseLayoutLeft;
                titleView.setLayoutParams(titleViewParams);
                //--------------------------------pic--------------------------------
                FrameLayout.LayoutParams picViewParams = new FrameLayout.LayoutParams(textRight,textBottom);
                picViewParams.topMargin=textTop-baseLayoutTop;
                picViewParams.leftMargin=textLeft-baseLayoutLeft;
                containerLayout.setLayoutParams(picViewParams);
            }
        } catch (JSONException e) {e.printStackTrace();}
        // The logo sits at the container's bottom-right, wraps its content, and is added whether
        // or not the JSON was applied.
        FrameLayout.LayoutParams logoViewParams = new FrameLayout.LayoutParams(-2,-2);
        logoViewParams.gravity= Gravity.RIGHT|Gravity.BOTTOM;
        containerLayout.addView(logoLayout,logoViewParams);
        setGGLogo(logoLayout);
        // The background, container and title are appended to the inherited views list in that
        // order.
        views.add(backgroundView);
        views.add(containerLayout);
        views.add(titleView);
        // Returns true on every path that finishes. Only exceptions other than JSONException end
        // the method early.
        return true;
    }
    @Override
    public String getAdType() { return HexDecryptUtils.decrypt(new byte[]{}, 202); }
}
