/*
 * Background thread that POSTs a commodity id to the shop-info endpoint and copies the JSON reply
 * straight into WeChatShareFragment fields. The "shop" object fills the store fields and feature
 * flags, and the top level gives the title and price. Each entry of "data" becomes a Bundle
 * appended to imageList. After parsing, the thread sends a message with arg1 19 and no data; on
 * failure it shows a toast instead.
 */
package com.cynolia.app.fragment;

import android.os.Bundle;
import android.os.Message;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

class ShopInfoThread extends Thread {
    private final String commodityId;
    final WeChatShareFragment commodity;

    ShopInfoThread(WeChatShareFragment weChatShareFragment, String str) {
        this.commodity = weChatShareFragment;
        this.commodityId = str;
    }

    @Override
    public void run() {
        super.run();
        HttpClient defaultHttpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost("http://m.shopsite.example/product/weitu_type2");
        ArrayList params = new ArrayList();
        params.add(new BasicNameValuePair("id", this.commodityId));
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(params));
            HttpResponse httpResponse = defaultHttpClient.execute(httpPost);
            // Any status other than 200 posts, parses and shows nothing.
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                // This is posted before parsing, so the loading layout is hidden even if parsing
                // throws.
                this.commodity.handler.post(new ShopInfoCallback(this));
                String responseString = EntityUtils.toString(httpResponse.getEntity());
                System.out.println(responseString);
                JSONObject jsonObject = new JSONObject(responseString);
                JSONObject jsonObj = jsonObject.getJSONObject("shop");
                this.commodity.storePicUrl = jsonObj.getString("pic");
                this.commodity.shopId = jsonObj.getString("id");
                this.commodity.storeNameData = jsonObj.getString("name");
                this.commodity.storeAddressData = jsonObj.getString("address");
                
                // Each flag is true only for the exact string "1". For example, "daifa":"1" gives
                // true, while "0" or "true" gives false.
                this.commodity.agentSendEnabled = jsonObj.getString("daifa").equals("1");
                this.commodity.refundEnabled = jsonObj.getString("tuixian").equals("1");
                this.commodity.reallyPhotoEnabled = jsonObj.getString("shipai").equals("1");
                this.commodity.appealEnabled = jsonObj.getString("shensu").equals("1");
                this.commodity.dataPackageEnabled = jsonObj.getString("shujubao").equals("1");
                
                // Title and price come from the top-level object, not from "shop".
                this.commodity.titleData = jsonObject.getString("title");
                this.commodity.priceData = jsonObject.getString("price");
                JSONArray jsonArr = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArr.length(); i++) {
                    Bundle bundle = new Bundle();
                    JSONObject itemJson = jsonArr.getJSONObject(i);
                    bundle.putString("head", itemJson.getString("face"));
                    bundle.putString("name", itemJson.getString("name"));
                    bundle.putString("shopkeeper", itemJson.getString("is_shop"));
                    bundle.putString("time", itemJson.getString("date"));
                    // The pid is the fragment's own commodityId field, not the id this thread was
                    // built with.
                    bundle.putString("pid", this.commodity.commodityId);
                    bundle.putString("weitu_id", itemJson.getString("weitu_id"));
                    JSONArray weituArray = itemJson.getJSONArray("weitu");
                    // Only the "thumb" of each weitu entry is kept. An empty weitu array gives an
                    // empty array.
                    String[] thumbs = new String[weituArray.length()];
                    for(int j = 0; j < weituArray.length(); j++) {
                    	JSONObject weituJson = weituArray.getJSONObject(j);
                    	thumbs[j] = weituJson.getString("thumb");
                    }
                    bundle.putStringArray("thumb", thumbs);
                    // Bundles are appended to imageList without clearing it, so entries from
                    // earlier runs remain.
                    this.commodity.imageList.add(bundle);
                }
                // Sent only after every field and imageList entry is filled, so the receiver can
                // read them all.
                Message message = this.commodity.handler.obtainMessage();
                message.arg1 = 19;
                message.sendToTarget();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            // Also reached when a key is missing. Fields assigned before the missing key keep
            // their new values.
            this.commodity.showToast("连接服务器出错");
        }
    }
}
