/*
 * Handles a friend-search response. perform parses the JSON into SearchFriend. With rspCode 1000
 * it shows the result row with the name and avatar and sets tvAdd's listener to an
 * AddFriendClickListener carrying the found id, name and icon. Any other code shows rspDesc in
 * tvResult. userCodes is kept only for that listener's addFriend call, and perform returns null on
 * both paths.
 */
package com.vellelia.ecomm.im.android.activity;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.vellelia.ecomm.im.android.R;
import com.vellelia.ecomm.im.android.instance.ClientInstance;
import com.vellelia.ecomm.im.android.model.SearchFriend;
import com.vellelia.ecomm.im.android.utils.HttpHelper;
import com.vellelia.ecomm.im.android.utils.ImageHelper;
import com.google.gson.Gson;

class SearchFriendCallback
  implements HttpHelper.HttpCallback
{
  final SearchFriendPopupActivity activity;
  final String userCodes;

  SearchFriendCallback(SearchFriendPopupActivity activity, String userCodes)
  {
    this.activity = activity;
    this.userCodes = userCodes;
  }
  
  @Override
  public Object perform(String content)
  {
    SearchFriend friend = new Gson().fromJson(content, SearchFriend.class);
    // 1000 is the success code; any other value takes the failure path below.
    if (friend.rspCode == 1000)
    {
      String userName = friend.getData().getName();
      String icon = friend.getData().getIcon();
      String id = friend.getData().getID();
      this.activity.ll_search_result.setVisibility(View.VISIBLE);
      this.activity.tvAdd.setVisibility(View.VISIBLE);
      // A null or empty icon shows the bundled default avatar; otherwise the value passed through
      // ClientInstance.getImgUrl is loaded into iv_search_head by ImageHelper.
      if (TextUtils.isEmpty(icon)) {
        Drawable drawable = ContextCompat.getDrawable(this.activity, R.drawable.bkim_default_avatar_icon);
        this.activity.iv_search_head.setImageDrawable(drawable);
      } else {
        String head = ClientInstance.getImgUrl(icon);
        ImageHelper.getImageInstance(this.activity).displayImage(head, this.activity.iv_search_head);
      }
      this.activity.tv_search_name.setText(userName);
      this.activity.tvAdd.setVisibility(View.VISIBLE);
      // Each successful search sets a new listener, replacing the one left by the previous result.
      this.activity.tvAdd.setOnClickListener(new AddFriendClickListener(this, id, userName, icon));
      return null;
    }
    // On failure only tvResult is changed; the result row and tvAdd keep whatever visibility they
    // had.
    this.activity.tvResult.setVisibility(View.VISIBLE);
    this.activity.tvResult.setText(friend.rspDesc);
    return null;
  }
}
