/*
 * Lets the user look up a contact by code and add them as a friend through HTTP calls. onCreate
 * binds the views and hides the add button. A click on the search icon is routed through
 * SingleClickAspect's advice and ends in onClick_aroundBody0, which clears earlier results and
 * posts the search request with SearchFriendCallback. addFriend posts the chosen contact's
 * details, then shows the outcome in tvResult and, on success, posts RefreshContactListEvent so
 * other screens can reload the contact list.
 */
package com.vellelia.ecomm.im.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellelia.ecomm.im.android.R;
import com.vellelia.ecomm.im.android.event.RefreshContactListEvent;
import com.vellelia.ecomm.im.android.instance.ClientInstance;
import com.vellelia.ecomm.im.android.model.Result;
import com.vellelia.ecomm.im.android.utils.HttpHelper;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import de.greenrobot.event.EventBus;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SearchFriendPopupActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Set once by the static initializer, before any click, and used by onClick to build each join
     * point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    TextView tvAdd;
    ImageView ivSearch;
    EditText etFriendId;
    TextView tvResult;
    
    LinearLayout ll_search_result;
    ImageView iv_search_head;
    TextView tv_search_name;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("SearchFriendPopupActivity.java", SearchFriendPopupActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.vellelia.ecomm.im.android.activity.SearchFriendPopupActivity", "android.view.View", "v", "",
                "void"), 88);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_friend_popup);
        tvAdd = (TextView) findViewById(R.id.tv_add);
        tvAdd.setVisibility(View.GONE);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        // Only the search icon gets this listener, so the click body tests for iv_search alone.
        ivSearch.setOnClickListener(SearchFriendPopupActivity.this);
        etFriendId = (EditText) findViewById(R.id.et_friend_id);
        tvResult = (TextView) findViewById(R.id.tv_result);
        
        ll_search_result = (LinearLayout) findViewById(R.id.ll_search_result);
        iv_search_head = (ImageView) findViewById(R.id.iv_search_head);
        tv_search_name = (TextView) findViewById(R.id.tv_search_name);
    }

    public void addFriend(String code,String id,String name,String icon){
        ClientInstance c = ClientInstance.getInstance();
        final String url = c.getServiceAddFriendUrl();
        RequestParams params = new RequestParams();
        // Each request carries the client token from the ClientInstance singleton under "t".
        params.put("t", c.getClientToken());
        params.put("ID", id);
        params.put("Name", name);
        params.put("Icon", icon);
        params.put("Code", code);
        
        HttpHelper.post(this, url, params, new HttpHelper.HttpCallback() {
            @Override
            public Object perform(String content) {
                try {
                    Gson gson = new Gson();
                    Result result = gson.fromJson(content,Result.class);
                    // Whatever the outcome, the search row is hidden and the text line is shown in
                    // its place.
                    ll_search_result.setVisibility(View.GONE);
                    tvResult.setVisibility(View.VISIBLE);
                    // For example, rspCode 1000 shows add_success in red, hides the add button and
                    // posts the refresh event. Any other code shows the server's rspDesc in black.
                    if(result.rspCode==1000){
                        tvResult.setText(getString(R.string.add_success));
                        tvResult.setTextColor(Color.parseColor("#F1474D"));
                        tvAdd.setVisibility(View.GONE);
                        EventBus.getDefault().post(new RefreshContactListEvent());
                        
                    }else{
                        tvResult.setTextColor(Color.parseColor("#000000"));
                        tvResult.setText(result.rspDesc);
                    }
                } catch (Exception e) {
                    // A parse failure, or a null result that makes result.rspCode throw, lands
                    // here.
                    HttpHelper.processException(SearchFriendPopupActivity.this, url, e);
                }
                return null;
            }
        });
    }

    /**
     * Takes the activity as a parameter, so every field is reached through it. Clicks on views
     * other than iv_search do nothing.
     */
    static final void onClick_aroundBody0(SearchFriendPopupActivity activity, View v, JoinPoint point) {
        if (v.getId() == R.id.iv_search) {
            // The text is read at click time and sent as typed, even when empty.
            final String userCodes = activity.etFriendId.getText().toString();
            activity.tvAdd.setVisibility(View.GONE);
            // Clears the previous outcome before the request, so stale results do not stay on
            // screen while waiting.
            activity.tvResult.setVisibility(View.GONE);
            activity.ll_search_result.setVisibility(View.GONE);
            ClientInstance c = ClientInstance.getInstance();
            final String searchFriendUrl = c.getServiceSearchFriendUrl();
            RequestParams params = new RequestParams();
            params.put("t", c.getClientToken());
            params.put("Code", userCodes);
            
            HttpHelper.post(activity, searchFriendUrl, params, new SearchFriendCallback(activity, userCodes));
        }
    }

    // The click body runs inside SingleClickAspect's around advice.
    @Override
    public void onClick(View v) {
        try {
            // A new join point is built per click, with this as both caller and target and v as
            // the argument.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, v, point};
            // The closure carries the activity, the view and the join point, and the aspect
            // decides whether the click body runs.
            aspect.onClickLitener(new SearchClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable from the advice is rethrown unchecked, so onClick need not declare it.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable propagates unchanged.
        throw (T) thrown;
    }
}
