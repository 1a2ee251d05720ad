/*
 * Binds each order line item to an editable review form and copies every edit straight back into
 * that item, so the list data itself holds the comment text, comment type and scores. convert
 * restores the saved values into the recycled views, detaching each old listener first, then
 * attaches new listeners that capture the current item. The isService flag chosen at construction
 * decides whether five service scores or four goods scores are shown. Tapping the camera icon
 * posts the row position on the default EventBus and opens the photo picker for a result, while a
 * nested grid lists the item's photos.
 */
package com.selralin.chezhanggui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RatingBar;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.OrderLineItem;
import com.selralin.chezhanggui.eventbus.ShopCommentEventBus;
import com.selralin.chezhanggui.photolib.PhotoPickerActivity;
import com.selralin.chezhanggui.photolib.utils.PhotoPickerIntent;
import com.selralin.chezhanggui.view.MyGridLayoutManager;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ShopCommentAdapter extends CommonAdapter4RecyclerView<OrderLineItem> implements ListenerWithPosition.OnClickWithPositionListener<CommonHolder4RecyclerView> {

    /**
     * Held as an Activity rather than using mContext because startActivityForResult needs one, and
     * the picked photos come back to this activity.
     */
    private final Activity activity;
    /**
     * Fixed for the adapter's lifetime, so every row takes the same branch in convert; that is why
     * each branch only hides the other branch's rows and never sets them back to visible.
     */
    private final boolean isService;

    public ShopCommentAdapter(Activity activity, List<OrderLineItem> data, int layoutId, boolean isService) {
        super(activity, data, layoutId);
        this.activity = activity;
        this.isService = isService;
    }

    /**
     * Runs on every bind, including when a holder is reused for another position, so each view
     * must be fully reset from item here.
     */
    @Override
    public void convert(CommonHolder4RecyclerView holder, final OrderLineItem item) {
        EditText edtContent = (EditText) holder.getView(R.id.edt_service_comment_content);
        // Detach the watcher left over from a recycled item before setting the text
        if (edtContent.getTag() instanceof TextWatcher) {
            edtContent.removeTextChangedListener((TextWatcher) edtContent.getTag());
        }
        // The text is set only after the old watcher is gone and before the new one is added, so
        // this call writes into no item; otherwise the previous row's watcher would copy this
        // item's text into the previous item.
        holder.setTextViewText(R.id.edt_service_comment_content, item.commentContent);
        // Captures the final item, so typing updates exactly the item this holder currently shows;
        // only afterTextChanged does any work.
        TextWatcher tw = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.commentContent = s.toString();
            }
        };
        edtContent.addTextChangedListener(tw);
        // Stored in the view tag so the next bind of this holder can find and remove it; without
        // that, watchers would pile up and each keystroke would write into every item the holder
        // ever showed.
        edtContent.setTag(tw);

        RadioGroup rg = (RadioGroup) holder.getView(R.id.rg_service_comment_type);
        // Cleared first because check and clearCheck fire the listener, and the old listener still
        // points at the previous item and would overwrite its commentType.
        rg.setOnCheckedChangeListener(null);
        // Only types 1 to 3 map to a button; 0 or any other value leaves the group with nothing
        // checked.
        switch (item.commentType) {
            case 1:
                rg.check(R.id.rb_service_comment1);
                break;
            case 2:
                rg.check(R.id.rb_service_comment2);
                break;
            case 3:
                rg.check(R.id.rb_service_comment3);
                break;
            default:
                rg.clearCheck();
                break;
        }
        // A checkedId of -1, from clearing the group, matches no case, so commentType keeps its
        // value rather than being reset.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_service_comment1:
                        item.commentType = 1;
                        break;
                    case R.id.rb_service_comment2:
                        item.commentType = 2;
                        break;
                    case R.id.rb_service_comment3:
                        item.commentType = 3;
                        break;
                }
            }
        });

        holder.setImageViewImage(R.id.iv_service_comment_img, ServerURL.SHOW_PHOTO_TWO + item.imgUrl);
        holder.setTextViewText(R.id.tv_service_comment_title, item.goodsName);

        if (isService) {
            holder.setViewVisibility(R.id.ll_service_comment_date, View.GONE);
            holder.setViewVisibility(R.id.ll_service_comment_goods_desc, View.GONE);
            holder.setViewVisibility(R.id.ll_service_comment_goods_service, View.GONE);
            holder.setViewVisibility(R.id.ll_service_comment_goods_speed, View.GONE);
            holder.setViewVisibility(R.id.ll_service_comment_goods_logistics, View.GONE);

            RatingBar rbTech = (RatingBar) holder.getView(R.id.rb_service_comment_service_tech);
            // Same detach, set, reattach order as the radio group: setRating fires the change
            // listener, which would otherwise write this item's score into the item the holder
            // showed before.
            rbTech.setOnRatingBarChangeListener(null);
            rbTech.setRating(item.scoreTech);
            rbTech.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // The float rating is cast to int, which truncates: a half-star value of 3.5
                    // is stored as 3, and a later bind shows 3 stars.
                    item.scoreTech = (int) rating;
                }
            });
            RatingBar rbServiceService = (RatingBar) holder.getView(R.id.rb_service_comment_service_service);
            rbServiceService.setOnRatingBarChangeListener(null);
            rbServiceService.setRating(item.scoreServService);
            rbServiceService.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    item.scoreServService = (int) rating;
                }
            });
            RatingBar rbServiceMaterial = (RatingBar) holder.getView(R.id.rb_service_comment_service_material);
            rbServiceMaterial.setOnRatingBarChangeListener(null);
            rbServiceMaterial.setRating(item.scoreMaterial);
            rbServiceMaterial.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    item.scoreMaterial = (int) rating;
                }
            });
            RatingBar rbServiceExpense = (RatingBar) holder.getView(R.id.rb_service_comment_service_expense);
            rbServiceExpense.setOnRatingBarChangeListener(null);
            rbServiceExpense.setRating(item.scoreExpense);
            rbServiceExpense.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    item.scoreExpense = (int) rating;
                }
            });
            RatingBar rbServiceEnvironment = (RatingBar) holder.getView(R.id.rb_service_comment_service_environment);
            rbServiceEnvironment.setOnRatingBarChangeListener(null);
            rbServiceEnvironment.setRating(item.scoreEnvironment);
            rbServiceEnvironment.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    item.scoreEnvironment = (int) rating;
                }
            });
        } else {
            // Goods rows reuse the date text view to show the item's spec info, then hide the five
            // service rating rows.
            holder.setTextViewText(R.id.tv_service_comment_date, item.specInfo);

            holder.setViewVisibility(R.id.ll_service_comment_service_tech, View.GONE);
            holder.setViewVisibility(R.id.ll_service_comment_service_service, View.GONE);
            holder.setViewVisibility(R.id.ll_service_comment_service_material, View.GONE);
            holder.setViewVisibility(R.id.ll_service_comment_service_expense, View.GONE);
            holder.setViewVisibility(R.id.ll_service_comment_service_environment, View.GONE);

            RatingBar rbDesc = (RatingBar) holder.getView(R.id.rb_service_comment_goods_desc);
            rbDesc.setOnRatingBarChangeListener(null);
            rbDesc.setRating(item.scoreDesc);
            rbDesc.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    item.scoreDesc = (int) rating;
                }
            });
            RatingBar rbService = (RatingBar) holder.getView(R.id.rb_service_comment_goods_service);
            rbService.setOnRatingBarChangeListener(null);
            rbService.setRating(item.scoreService);
            rbService.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    item.scoreService = (int) rating;
                }
            });
            RatingBar rbSpeed = (RatingBar) holder.getView(R.id.rb_service_comment_goods_speed);
            rbSpeed.setOnRatingBarChangeListener(null);
            rbSpeed.setRating(item.scoreSpeed);
            rbSpeed.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    item.scoreSpeed = (int) rating;
                }
            });
            RatingBar rbLogistics = (RatingBar) holder.getView(R.id.rb_service_comment_goods_logistics);
            rbLogistics.setOnRatingBarChangeListener(null);
            rbLogistics.setRating(item.scoreLogistics);
            rbLogistics.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    item.scoreLogistics = (int) rating;
                }
            });
        }

        // Two decimals after the currency sign, so a price of 12.5 shows as ¥12.50; a goodsNum of
        // 2 shows as x2.
        holder.setTextViewText(R.id.tv_service_comment_price, String.format("¥%.2f", item.price));
        holder.setTextViewText(R.id.tv_service_comment_number, "x" + item.goodsNum);

        holder.setOnClickListener(this, R.id.iv_service_comment_camera);
        // A fresh nested adapter and grid manager are built on each bind over item.photoUrl, so
        // the grid always shows the bound item's photos; the manager is given 4 and the nested
        // RecyclerView itself.
        ServiceCommentImgsRvAdapter shopImgsAdt = new ServiceCommentImgsRvAdapter(mContext, item.photoUrl, R.layout.item_service_comment_imgs_list);
        RecyclerView rvShopImgs = (RecyclerView) holder.getView(R.id.rv_service_comment_shopImgs);
        rvShopImgs.setLayoutManager(new MyGridLayoutManager(mContext, 4, rvShopImgs));
        rvShopImgs.setAdapter(shopImgsAdt);
    }

    @Override
    public void onClick(View v, int position, CommonHolder4RecyclerView holder) {
        switch (v.getId()) {
            case R.id.iv_service_comment_camera:
                Intent photoIntent = new Intent(mContext, PhotoPickerActivity.class);
                // The picker allows at most 3 photos and offers a camera entry.
                PhotoPickerIntent.setPhotoCount(photoIntent, 3);
                PhotoPickerIntent.setShowCamera(photoIntent, true);
                // Tell the activity which item the picked photos belong to
                EventBus.getDefault().post(new ShopCommentEventBus(position));
                // 201 is the request code the activity must match when the result arrives; the
                // position event is posted before this call, so it goes out before the picker
                // opens.
                activity.startActivityForResult(photoIntent, 201);
                break;
        }
    }
}
