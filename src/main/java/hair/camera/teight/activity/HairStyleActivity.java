/*
 * Shows a four-column grid of hair-style images chosen by the "isBoy" and "type" extras, with boy
 * and girl toggles that restyle the header and reload the grid for the same length. Tapping a cell
 * records its 1-based number in pendingPosition and triggers a full-screen ad. When the ad closes,
 * the picture picker is launched, and a successful pick hands the first image's path, that number,
 * the length type and the gender to HairDiyActivity. pendingPosition is the state these steps
 * share: the picker opens only while it isn't -1, and a successful pick sets it back to -1.
 */
package hair.camera.teight.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import hair.camera.teight.ad.AdActivity;
import hair.camera.teight.adapter.HairTypeAdapter;
import hair.camera.teight.decoration.GridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mobile.audio.music.editing.R;

/**
 * Grid of hair-style thumbnails for one gender and hair length. A tap stores the cell and calls
 * showFullScreenAd(), and the picker opens only from onAdClosed.
 */
public class HairStyleActivity extends AdActivity{
    @BindView(R.id.ivGirl)
    ImageView ivGirl;
    @BindView(R.id.ivBoy)
    ImageView ivBoy;
    @BindView(R.id.layoutBoy)
    View layoutBoy;
    @BindView(R.id.layoutGirl)
    View layoutGirl;
    @BindView(R.id.tvGirl)
    TextView tvGirl;
    @BindView(R.id.tvBoy)
    TextView tvBoy;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Which half of the toggle is active; onClick flips it and updateSelection reads it to choose
     * both the styling and the list.
     */
    private boolean isBoy = true;
    /**
     * 1, 2 or 3 choose the long, medium or short list in updateSelection; the -1 used when the
     * intent has no "type" extra matches no case, so the grid keeps the initial empty list.
     */
    private int hairType;
    private HairTypeAdapter adapter;
    /**
     * Starts as an empty ArrayList for the no-match case; after a match it is replaced by
     * Arrays.asList, a fixed-size list over a freshly built array.
     */
    private  List<Integer> hairList;
    private ActivityResultLauncher<PickerMediaParameter> mediaLauncher;
    /**
     * 1-based number of the tapped cell, or -1 once a successful pick has used it; as an int field
     * it starts at 0, the default.
     */
    private int pendingPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hair_style;
    }

    @Override
    protected void initData() {
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        // A missing "isBoy" extra means the boy side, and a missing "type" gives -1.
        isBoy=getIntent().getBooleanExtra("isBoy",true);
        hairType=getIntent().getIntExtra("type",-1);
        rv.setLayoutManager(new GridLayoutManager(activity,4));
        // Four columns, matching the layout manager's span count, with 10 dp converted to pixels
        // for both spacing arguments.
        rv.addItemDecoration(new GridSpaceItemDecoration(4, QMUIDisplayHelper.dp2px(activity,10),QMUIDisplayHelper.dp2px(activity,10)));
        adapter=new HairTypeAdapter();
        rv.setAdapter(adapter);
        // Item clicks go to onHairTypeClick with the adapter position counted from 0.
        adapter.setOnItemClickListener(this::onHairTypeClick);

        hairList=new ArrayList<>();
        // Needs adapter, isBoy, hairType and hairList already set, so it must stay after the lines
        // above.
        updateSelection();
        // AndroidX accepts registerForActivityResult only before the activity is started, so the
        // launcher is created here and only launched later from launchMediaPicker; results arrive
        // in onMediaPicked.
        mediaLauncher=registerForActivityResult(new PickerMediaContract(),this::onMediaPicked);
        ViewGroup bannerContainer=findViewById(R.id.bannerView);
        ViewGroup bannerContainer2=findViewById(R.id.bannerView2);
        // Both banner containers from this layout are handed to the helper inherited from
        // AdActivity.
        showBannerAdsWithFallback(bannerContainer,bannerContainer2);
    }
    @Override
    protected void onAdClosed(){
        // Posting to the top bar's queue runs the launch later on the UI thread, after this
        // callback has returned, not from inside the ad's close handling.
        topBar.post(()->launchMediaPicker());
    }
    private void onMediaPicked(PickerMediaResult result){
        // When isSuccess is false, pendingPosition keeps its number, so a later onAdClosed opens
        // the picker again for the same cell.
        if(result.isSuccess()){
            // Only the first picked entry's path is used; tapping the third cell, for example,
            // passes 3 here together with hairType and isBoy.
            HairDiyActivity.start(activity,result.getResultData().get(0).getPath()
                    ,pendingPosition,hairType,isBoy);
            // Reset after the hand-off, so an ad close with no new tap does not reopen the picker.
            pendingPosition=-1;
        }
    }
    private void launchMediaPicker(){
        // Skips ad closes that follow a completed pick; onMediaPicked sets the -1.
        if(pendingPosition!=-1){
            PickerMediaParameter request=new PickerMediaParameter();
            request.picture();
            mediaLauncher.launch(request);
        }
    }

    private void onHairTypeClick(BaseQuickAdapter quickAdapter,View view,int position){
        // Stored 1-based: the first cell, position 0, gives 1, so a tap never yields -1.
        pendingPosition=position+1;
        showFullScreenAd();
    }
    /**
     * Styles the two toggle images, backgrounds and labels for the current isBoy, then picks the
     * list for hairType and pushes it to the adapter.
     */
    private void updateSelection(){
        if(isBoy){
            ivGirl.setImageResource(R.mipmap.girl_normal);
            ivBoy.setImageResource(R.mipmap.boy_selected);
            layoutBoy.setBackgroundResource(R.drawable.boy_shape);
            layoutGirl.setBackgroundResource(R.drawable.girl_unselected_shape);
            // The selected label gets #FF3FA6 and the other #767575; the girl branch uses the same
            // pair the other way round.
            tvBoy.setTextColor(Color.parseColor("#FF3FA6"));
            tvGirl.setTextColor(Color.parseColor("#767575"));
            // Each case builds a new array; the boy lists hold 10 long, 32 medium or 56 short ids.
            switch (hairType){
                case 1:
                    tvTitle.setText("Long Hair");
                    hairList= Arrays.asList(boyLongHairs());
                    break;
                case 2:
                    tvTitle.setText("Medium hair");
                    hairList= Arrays.asList(boyMiddleHairs());
                    break;
                case 3:
                    tvTitle.setText("Short hair");
                    hairList= Arrays.asList(boyShortHairs());
                    break;
            }

        }else{
            ivGirl.setImageResource(R.mipmap.girl_selected);
            ivBoy.setImageResource(R.mipmap.boy_normal);
            layoutBoy.setBackgroundResource(R.drawable.boy_unselected_shape);
            layoutGirl.setBackgroundResource(R.drawable.girl_shape);
            tvBoy.setTextColor(Color.parseColor("#767575"));
            tvGirl.setTextColor(Color.parseColor("#FF3FA6"));
            // The girl lists hold 25 long, 44 medium or 39 short ids; a hairType outside 1 to 3
            // leaves hairList as it was.
            switch (hairType){
                case 1:
                    hairList= Arrays.asList(girlLongHairs());
                    break;
                case 2:
                    hairList= Arrays.asList(girlMiddleHairs());
                    break;
                case 3:
                    hairList= Arrays.asList(girlShortHairs());
                    break;
            }
        }
        // Runs after either branch, so toggling gender with the same hairType swaps the whole
        // grid.
        adapter.setList(hairList);
    }
    /**
     * The annotation lists no ids; the binding class attaches this handler only to layoutBoy and
     * layoutGirl, so these two cases cover every call it makes.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutBoy:
                isBoy=true;
                updateSelection();
                break;
            case R.id.layoutGirl:
                isBoy=false;
                updateSelection();
                break;
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Resource ids in display order: index i here is grid position i, which onHairTypeClick stores
     * as i + 1, so the last of these 10 becomes 10.
     */
    static Integer[] boyLongHairs() {
        return new Integer[]{R.mipmap.boyxglong1,R.mipmap.boyxglong2,
                R.mipmap.boyxglong3,R.mipmap.boyxglong4,R.mipmap.boyxglong5
                ,R.mipmap.boyxglong6,R.mipmap.boyxglong7,R.mipmap.boyxglong8,
                R.mipmap.boyxglong9,R.mipmap.boyxglong10};
    }
    /**中发，男*/
    static Integer[] boyMiddleHairs() {
        return new Integer[]{R.mipmap.boyxg_middle1,R.mipmap.boyxg_middle2,
        R.mipmap.boyxg_middle3,R.mipmap.boyxg_middle4,
        R.mipmap.boyxg_middle5,R.mipmap.boyxg_middle6,
        R.mipmap.boyxg_middle7,R.mipmap.boyxg_middle8,
        R.mipmap.boyxg_middle9,R.mipmap.boyxg_middle10,
        R.mipmap.boyxg_middle11,R.mipmap.boyxg_middle12,
        R.mipmap.boyxg_middle13,R.mipmap.boyxg_middle14,
        R.mipmap.boyxg_middle15,R.mipmap.boyxg_middle16,
        R.mipmap.boyxg_middle17,R.mipmap.boyxg_middle18,
        R.mipmap.boyxg_middle19,R.mipmap.boyxg_middle20,
        R.mipmap.boyxg_middle21,R.mipmap.boyxg_middle22,
        R.mipmap.boyxg_middle23,R.mipmap.boyxg_middle24,
        R.mipmap.boyxg_middle25,R.mipmap.boyxg_middle26,
        R.mipmap.boyxg_middle27,R.mipmap.boyxg_middle28,
        R.mipmap.boyxg_middle29,R.mipmap.boyxg_middle30,
        R.mipmap.boyxg_middle31,R.mipmap.boyxg_middle32
        };
    }
    /**短发，男*/
    static Integer[] boyShortHairs() {
        return new Integer[]{R.mipmap.boyxg_short1,R.mipmap.boyxg_short2,
                R.mipmap.boyxg_short3,R.mipmap.boyxg_short4,
                R.mipmap.boyxg_short5,R.mipmap.boyxg_short6,
                R.mipmap.boyxg_short7,R.mipmap.boyxg_short8,
                R.mipmap.boyxg_short9,R.mipmap.boyxg_short10,
                R.mipmap.boyxg_short11,R.mipmap.boyxg_short12,
                R.mipmap.boyxg_short13,R.mipmap.boyxg_short14,
                R.mipmap.boyxg_short15,R.mipmap.boyxg_short16,
                R.mipmap.boyxg_short17,R.mipmap.boyxg_short18,
                R.mipmap.boyxg_short19,R.mipmap.boyxg_short20,
                R.mipmap.boyxg_short21,R.mipmap.boyxg_short22,
                R.mipmap.boyxg_short23,R.mipmap.boyxg_short24,
                R.mipmap.boyxg_short25,R.mipmap.boyxg_short26,
                R.mipmap.boyxg_short27,R.mipmap.boyxg_short28,
                R.mipmap.boyxg_short29,R.mipmap.boyxg_short30,
                R.mipmap.boyxg_short31,R.mipmap.boyxg_short32,
                R.mipmap.boyxg_short33,R.mipmap.boyxg_short34,
                R.mipmap.boyxg_short35,R.mipmap.boyxg_short36,
                R.mipmap.boyxg_short37,R.mipmap.boyxg_short38,
                R.mipmap.boyxg_short39,R.mipmap.boyxg_short40,
                R.mipmap.boyxg_short41,R.mipmap.boyxg_short42,
                R.mipmap.boyxg_short43,R.mipmap.boyxg_short44,
                R.mipmap.boyxg_short45,R.mipmap.boyxg_short46,
                R.mipmap.boyxg_short47,R.mipmap.boyxg_short48,
                R.mipmap.boyxg_short49,R.mipmap.boyxg_short50,
                R.mipmap.boyxg_short51,R.mipmap.boyxg_short52,
                R.mipmap.boyxg_short53,R.mipmap.boyxg_short54,
                R.mipmap.boyxg_short55,R.mipmap.boyxg_short56
        };
    }
/**长发，女*/
    static Integer[] girlLongHairs() {
        // The trailing comma adds no element; the array holds 25 ids.
        return new Integer[]{R.mipmap.girlxg_long1,R.mipmap.girlxg_long2,
                R.mipmap.girlxg_long3,R.mipmap.girlxg_long4,R.mipmap.girlxg_long5
                ,R.mipmap.girlxg_long6,R.mipmap.girlxg_long7,R.mipmap.girlxg_long8,
                R.mipmap.girlxg_long9,R.mipmap.girlxg_long10,R.mipmap.girlxg_long11,
                R.mipmap.girlxg_long12,R.mipmap.girlxg_long13,R.mipmap.girlxg_long14,
                R.mipmap.girlxg_long15,R.mipmap.girlxg_long16,R.mipmap.girlxg_long17,
                R.mipmap.girlxg_long18,R.mipmap.girlxg_long19,R.mipmap.girlxg_long20,
                R.mipmap.girlxg_long21,R.mipmap.girlxg_long22,R.mipmap.girlxg_long23,
                R.mipmap.girlxg_long24,R.mipmap.girlxg_long25,
        };
    }
    /**中发，女*/
    static Integer[] girlMiddleHairs() {
        return new Integer[]{R.mipmap.girlxg_middle1,R.mipmap.girlxg_middle2,
                R.mipmap.girlxg_middle3,R.mipmap.girlxg_middle4,
                R.mipmap.girlxg_middle5,R.mipmap.girlxg_middle6,
                R.mipmap.girlxg_middle7,R.mipmap.girlxg_middle8,
                R.mipmap.girlxg_middle9,R.mipmap.girlxg_middle10,
                R.mipmap.girlxg_middle11,R.mipmap.girlxg_middle12,
                R.mipmap.girlxg_middle13,R.mipmap.girlxg_middle14,
                R.mipmap.girlxg_middle15,R.mipmap.girlxg_middle16,
                R.mipmap.girlxg_middle17,R.mipmap.girlxg_middle18,
                R.mipmap.girlxg_middle19,R.mipmap.girlxg_middle20,
                R.mipmap.girlxg_middle21,R.mipmap.girlxg_middle22,
                R.mipmap.girlxg_middle23,R.mipmap.girlxg_middle24,
                R.mipmap.girlxg_middle25,R.mipmap.girlxg_middle26,
                R.mipmap.girlxg_middle27,R.mipmap.girlxg_middle28,
                R.mipmap.girlxg_middle29,R.mipmap.girlxg_middle30,
                R.mipmap.girlxg_middle31,R.mipmap.girlxg_middle32,
                R.mipmap.girlxg_middle33,R.mipmap.girlxg_middle34,
                R.mipmap.girlxg_middle35,R.mipmap.girlxg_middle36,
                R.mipmap.girlxg_middle37,R.mipmap.girlxg_middle38,
                R.mipmap.girlxg_middle39,R.mipmap.girlxg_middle40,
                R.mipmap.girlxg_middle41,R.mipmap.girlxg_middle42,
                R.mipmap.girlxg_middle43,R.mipmap.girlxg_middle44
        };
    }
    /**短发，女*/
    static Integer[] girlShortHairs() {
        // This one also ends in a trailing comma and holds 39 ids.
        return new Integer[]{R.mipmap.girlxg_short1,R.mipmap.girlxg_short2,
                R.mipmap.girlxg_short3,R.mipmap.girlxg_short4,
                R.mipmap.girlxg_short5,R.mipmap.girlxg_short6,
                R.mipmap.girlxg_short7,R.mipmap.girlxg_short8,
                R.mipmap.girlxg_short9,R.mipmap.girlxg_short10,
                R.mipmap.girlxg_short11,R.mipmap.girlxg_short12,
                R.mipmap.girlxg_short13,R.mipmap.girlxg_short14,
                R.mipmap.girlxg_short15,R.mipmap.girlxg_short16,
                R.mipmap.girlxg_short17,R.mipmap.girlxg_short18,
                R.mipmap.girlxg_short19,R.mipmap.girlxg_short20,
                R.mipmap.girlxg_short21,R.mipmap.girlxg_short22,
                R.mipmap.girlxg_short23,R.mipmap.girlxg_short24,
                R.mipmap.girlxg_short25,R.mipmap.girlxg_short26,
                R.mipmap.girlxg_short27,R.mipmap.girlxg_short28,
                R.mipmap.girlxg_short29,R.mipmap.girlxg_short30,
                R.mipmap.girlxg_short31,R.mipmap.girlxg_short32,
                R.mipmap.girlxg_short33,R.mipmap.girlxg_short34,
                R.mipmap.girlxg_short35,R.mipmap.girlxg_short36,
                R.mipmap.girlxg_short37,R.mipmap.girlxg_short38,
                R.mipmap.girlxg_short39,
        };
    }

    /**
     * Puts the two extras that initData reads back; hairType must be 1, 2 or 3 for the grid to be
     * filled.
     */
    public static void start(Context context,boolean isBoy,int hairType){
        Intent intent=new Intent(context,HairStyleActivity.class);
        intent.putExtra("isBoy",isBoy);
        intent.putExtra("type",hairType);
        context.startActivity(intent);
    }
}
