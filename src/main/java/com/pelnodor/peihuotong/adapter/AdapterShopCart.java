/*
 * Backs a two-level shopping cart list. Each group is a category with its title, and each child
 * row is a cart item with image, price, spec, quantity and a checkbox; in edit mode the row also
 * shows minus, plus, a quantity field and a delete icon. The minus and plus buttons call the
 * server at once and update the shared groupList on success. Typed quantities wait in each item's
 * quantityEdit until compelteEdit sends them one by one on an io thread. Deletions go through a
 * confirm dialog, after which the adapter broadcasts the new item count and notifies the
 * ShopCartInter so the host screen can react.
 */
package com.pelnodor.peihuotong.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.activity.ActivityShopsDetails;
import com.pelnodor.peihuotong.inter.ShopCartInter;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.ResponseObj;
import com.pelnodor.peihuotong.network.shoppingcart.ApiRequest;
import com.pelnodor.peihuotong.network.shoppingcart.request.DeleteShoppingItem;
import com.pelnodor.peihuotong.network.shoppingcart.response.ShoppingCartListObj;
import com.pelnodor.peihuotong.utils.GetSign;
import com.pelnodor.peihuotong.utils.Loading;
import com.pelnodor.peihuotong.utils.MyDialog;
import com.pelnodor.peihuotong.utils.MyThrowable;
import com.pelnodor.peihuotong.utils.PreferenceUtils;
import com.pelnodor.peihuotong.utils.ToastUtils;
import com.vondear.rxtools.RxActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AdapterShopCart extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared model read and edited in place by every method; it is null until setGroupList, and
     * then getGroupCount reports 0. Because only the reference is stored, the caller's list sees
     * every change made here.
     */
    List<ShoppingCartListObj.ResponseBean.CatelistBean> groupList;
    private ShopCartInter inter;
    /**
     * Read on each child bind, so switch it through setEdit, which rebinds all rows.
     */
    private boolean isEdit;//标记编辑和完成的状态
    private Map<Integer, Map<Integer, Integer>> orderNum = new HashMap<>();
    /**
     * True while the adapter itself writes into a quantity field during binding, so the
     * TextWatcher ignores those writes; each bind sets it back to false before returning.
     */
    private  boolean isSetText=true;

    public AdapterShopCart(Context context, ShopCartInter inter) {
        this.context = context;
        this.inter = inter;
        inflater = LayoutInflater.from(context);
    }

    public List<ShoppingCartListObj.ResponseBean.CatelistBean> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<ShoppingCartListObj.ResponseBean.CatelistBean> groupList) {
        this.groupList = groupList;
    }

    @Override
    public ShoppingCartListObj.ResponseBean.CatelistBean getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public ShoppingCartListObj.ResponseBean.CatelistBean.GoodListBean getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition).getGood_list().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so the list cannot track a row across
        // data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        isSetText=true;
        GroupHolder groupHolder;
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = inflater.inflate(R.layout.item_shop_cart_group, null);
            groupHolder.tv_shop_cart_title = (TextView) convertView.findViewById(R.id.tv_shop_cart_title);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        groupHolder.tv_shop_cart_title.setText(groupList.get(groupPosition).getTitle());

        // Group rows hold no quantity field; the flag is only reset so it ends false after any
        // bind.
        isSetText=false;
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The item is held in a final local so the click handlers set below act on the item bound
        // in this call.
        final ShoppingCartListObj.ResponseBean.CatelistBean.GoodListBean bean = groupList.get(groupPosition).getGood_list().get(childPosition);
        final ChildHolder childHolder;

        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = inflater.inflate(R.layout.item_shop_cart_child, null);
            childHolder.ll_shop_cart_child = (LinearLayout) convertView.findViewById(R.id.ll_shop_cart_child);
            childHolder.ll_shop_cart_num = (LinearLayout) convertView.findViewById(R.id.ll_shop_cart_num);
            childHolder.cb_shop_cart = (CheckBox) convertView.findViewById(R.id.cb_shop_cart);
            childHolder.tv_shop_cart_title = (TextView) convertView.findViewById(R.id.tv_shop_cart_title);

            childHolder.tv_shop_cart_num = (TextView) convertView.findViewById(R.id.tv_shop_cart_num);
            childHolder.tv_shop_cart_guide = (TextView) convertView.findViewById(R.id.tv_shop_cart_guide);

            childHolder.et_shop_cart_num = (EditText) convertView.findViewById(R.id.et_shop_cart_num);

            childHolder.rl_shop_cart_editnum = (RelativeLayout) convertView.findViewById(R.id.rl_shop_cart_editnum);
            childHolder.tv_shop_cart_price = (TextView) convertView.findViewById(R.id.tv_shop_cart_price);
            childHolder.iv_shop_cart_img = (ImageView) convertView.findViewById(R.id.iv_shop_cart_img);
            childHolder.iv_shop_cart_jian = (ImageView) convertView.findViewById(R.id.iv_shop_cart_jian);
            childHolder.iv_shop_cart_add = (ImageView) convertView.findViewById(R.id.iv_shop_cart_add);
            childHolder.iv_shop_cart_delete = (ImageView) convertView.findViewById(R.id.iv_shop_cart_delete);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        // Tapping the row body opens the goods detail page, passing goods_id as a string.
        childHolder.ll_shop_cart_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", "" + bean.getGoods_id());
                RxActivityUtils.skipActivity(context, ActivityShopsDetails.class, bundle);
            }
        });
        //设置数据
        childHolder.tv_shop_cart_title.setText(bean.getTitle());
        childHolder.tv_shop_cart_price.setText("¥" + bean.getSell_price());

        childHolder.tv_shop_cart_num.setText("数量:" + bean.getQuantity());
        childHolder.tv_shop_cart_guide.setText(bean.getGoods_guige());

        Glide.with(context).load(bean.getImg_url()).into(childHolder.iv_shop_cart_img);

        isSetText=true;
        //通过设置isEdit的值判断当前是完成还是编辑状态显示不同的效果
        if (isEdit) {
            // A positive quantityEdit is an unsaved typed quantity and wins over the saved
            // quantity; 0 means nothing is pending. For example quantity 3 with quantityEdit 5
            // shows 5.
            if (bean.getQuantityEdit() > 0) {
                childHolder.et_shop_cart_num.setText(""+bean.getQuantityEdit());
            } else {
                childHolder.et_shop_cart_num.setText(""+bean.getQuantity());
            }
            childHolder.iv_shop_cart_delete.setVisibility(View.VISIBLE);
            childHolder.rl_shop_cart_editnum.setVisibility(View.VISIBLE);
            childHolder.ll_shop_cart_num.setVisibility(View.GONE);
        } else {
            // Outside edit mode only the read-only quantity line shows; the delete icon and the
            // editor are hidden.
            childHolder.tv_shop_cart_num.setText("数量:" + bean.getQuantity());
            childHolder.tv_shop_cart_guide.setText(bean.getGoods_guige());
            childHolder.iv_shop_cart_delete.setVisibility(View.GONE);
            childHolder.rl_shop_cart_editnum.setVisibility(View.GONE);
            childHolder.ll_shop_cart_num.setVisibility(View.VISIBLE);
        }

        // The checkbox is set from the model on every bind because views are reused. A click
        // stores the new state on the item, rebinds and calls inter.selectItem so the host can
        // react to the selection.
        childHolder.cb_shop_cart.setChecked(bean.isCheck());
        childHolder.cb_shop_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childHolder.cb_shop_cart.isChecked()) {
                    groupList.get(groupPosition).getGood_list().get(childPosition).setCheck(true);
                    notifyDataSetChanged();
                    inter.selectItem();
                } else {
                    groupList.get(groupPosition).getGood_list().get(childPosition).setCheck(false);
                    notifyDataSetChanged();
                    inter.selectItem();
                }
            }
        });
        childHolder.iv_shop_cart_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The effective count is the pending edit if there is one, else the saved
                // quantity. Minus only fires above 1, so 1 is the floor: count 1 sends nothing,
                // count 4 asks the server for 3.
                int count = bean.getQuantity();
                if (bean.getQuantityEdit() > 0) {
                    count = bean.getQuantityEdit();
                }

                //确保最小量为1的时候，不可以再减了
                if (count > 1) {
                    changeNum(bean.getCart_id(), count - 1, groupPosition, childPosition);
                }
            }
        });
        childHolder.iv_shop_cart_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus has no upper bound here; a server refusal only shows its message, through
                // changeNum.
                int count = bean.getQuantity();
                if (bean.getQuantityEdit() > 0) {
                    count = bean.getQuantityEdit();
                }
                changeNum(bean.getCart_id(), count + 1, groupPosition, childPosition);
            }
        });
        childHolder.iv_shop_cart_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion asks first, and only the positive button calls commitDelete with this
                // row's positions.
                final MyDialog.Builder dialog = new MyDialog.Builder(context);
                dialog.setMessage("是否删除当前商品?");
                dialog.setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });

                dialog.setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        commitDelete(groupPosition, childPosition);
                    }
                });
                dialog.create().show();
            }
        });
        //tag设置为“组-组内商品”的模式
        childHolder.et_shop_cart_num.setTag(groupPosition + "-" + childPosition);
        // The watcher reads groupPosition and childPosition captured at bind time; the tag check
        // below lets it write only when the view still shows that row. The one added at the last
        // bind is taken off first, so a reused row keeps a single watcher.
        childHolder.et_shop_cart_num.removeTextChangedListener(childHolder.watcher);
        childHolder.et_shop_cart_num.addTextChangedListener(childHolder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes made while binding are skipped, so only user typing reaches the model.
                if(isSetText){
                    return;
                }
                //获取文本框的tag，将文本框的变化与数据联系起来
                if ((groupPosition + "-" + childPosition).equals(childHolder.et_shop_cart_num
                        .getTag())) {
                    Log.i("=========", groupPosition + "=========" + childPosition);
                    //严谨性判断，当字符串为空的时候不会出现崩溃
                    if (s.toString().length() != 0 && s.toString() != null && Integer
                            .parseInt(s.toString()) > 0) {
                        groupList.get(groupPosition).getGood_list().get(childPosition)
                                .setQuantityEdit(Integer.parseInt(s.toString()));
                    } else {
                        notifyDataSetChanged();
                    }
                }

            }
        });
        isSetText=false;
        return convertView;
    }

    /**
     * Sends one quantity change for a cart item. The sign is computed from cart_id and quantity
     * before it is added to the same map. On errCode 0 the item takes the new quantity and its
     * pending edit is cleared to 0; any other code only shows the server message.
     */
    private void changeNum(final int cartid, final int count, final int groupPosition, final int childPosition) {

        Map<String, String> map = new HashMap<>();
        map.put("cart_id", "" + cartid);
        map.put("quantity", "" + count);
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.getShoppingCartNumEdit(map, new MyCallBack<ResponseObj>(context) {
            @Override
            public void onSuccessful(ResponseObj response) {
                if (response.getErrCode() == 0) {
                    groupList.get(groupPosition).getGood_list().get(childPosition)
                            .setQuantity(count);
                    groupList.get(groupPosition).getGood_list().get(childPosition)
                            .setQuantityEdit(0);
                    notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(context, response.getErrMsg());
                }
            }
        });
    }

    /**
     * Deletes one item by its cart_id, signing with the stored user_id. On success the whole group
     * is removed when this was its last item, otherwise just the child, so no empty category is
     * left. The count is then broadcast and inter.delete is called. The server message is shown
     * whether or not the delete succeeded.
     */
    private void commitDelete(final int groupPosition, final int childPosition) {
        String userid = PreferenceUtils.getPrefString(context, "user_id", "");
        String sign = GetSign.getSign("user_id", userid);

        final DeleteShoppingItem item = new DeleteShoppingItem();
        List<DeleteShoppingItem.IdlistBean> deleteIdList = new ArrayList<>();
        DeleteShoppingItem.IdlistBean idlistBean = new DeleteShoppingItem.IdlistBean();
        idlistBean.setId(""+groupList.get(groupPosition).getGood_list().get(childPosition).getCart_id());
        deleteIdList.add(idlistBean);
        item.setIdlist(deleteIdList);


        ApiRequest.postShoppingCartDelete(item, userid,sign, new MyCallBack<ResponseObj>(context) {
            @Override
            public void onSuccessful(ResponseObj response) {
                if (response.getErrCode() == 0) {
                    if (groupList.get(groupPosition).getGood_list().size() == 1) {
                        groupList.remove(groupPosition);

                    } else {
                        groupList.get(groupPosition).getGood_list().remove(childPosition);
                    }
                    updateShopNum(false);
                    inter.delete();
                    notifyDataSetChanged();
                }
                ToastUtils.showToast(context, response.getErrMsg());
            }
        });

    }

    /**
     * Broadcasts the updateShopNum action with a num extra. When getDataForNetWork is false, num
     * counts item rows, not their quantities. For example, groups with 2 and 3 items give 5 even
     * if one item has quantity 10.
     */
    private void updateShopNum(boolean getDataForNetWork) {

        Intent intent = new Intent();
        if(getDataForNetWork){
            intent.putExtra("num",-1); //-1 表示数量需从网络重新获取
        }else{
            int num=0;
            for(int i=0;i<getGroupList().size();i++){
                num+=getGroupList().get(i).getGood_list().size();
            }
            intent.putExtra("num",num);
        }

        intent.setAction("updateShopNum");
        context.sendBroadcast(intent);
    }

    /**
     * description:用于切换编辑和完成之间的状态
     *
     */
    public void setEdit(boolean isEdit) {
        // Rebinding every row applies the new mode at once.
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groupList == null ? 0 : groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with a null good_list reports no children rather than failing.
        return groupList.get(groupPosition).getGood_list() == null
                ? 0
                : groupList.get(groupPosition).getGood_list().size();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The list never selects children itself; row taps go through the click listener set in
        // getChildView.
        return false;
    }

    private class GroupHolder {
        TextView tv_shop_cart_title;

    }

    private class ChildHolder {
        LinearLayout ll_shop_cart_child;
        LinearLayout ll_shop_cart_num;
        CheckBox cb_shop_cart;
        TextView tv_shop_cart_title;
        TextView tv_shop_cart_price;

        TextView tv_shop_cart_num;
        TextView tv_shop_cart_guide;

        EditText et_shop_cart_num;

        RelativeLayout rl_shop_cart_editnum;
        ImageView iv_shop_cart_img;
        ImageView iv_shop_cart_jian;
        ImageView iv_shop_cart_add;
        ImageView iv_shop_cart_delete;
        /**
         * The watcher from the last bind, kept so the next bind can remove it before adding a new
         * one.
         */
        TextWatcher watcher;
    }
    /**
     * Blocking form of changeNum that returns the server response instead of using a callback;
     * compelteEdit calls it on its io thread for each changed item.
     */
    private ResponseObj changeNumSyn(final int cartid, final int count){

        Map<String, String> map = new HashMap<>();
        map.put("cart_id", "" + cartid);
        map.put("quantity", "" + count);
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        return ApiRequest.getShoppingCartNumEditSyn(map);
    }
    /**
     * Pushes every pending edit to the server on an io thread, one blocking call per item, up to
     * the first refusal, and delivers the outcome on the main thread.
     */
    public void compelteEdit() {
        // The loading indicator stays up until onCompleted or onError dismisses it.
        Loading.show(context);
        // subscribeOn runs this loop and its blocking calls on an io thread; observeOn delivers
        // onCompleted and onError on the main thread, where views are touched.
        Observable.create(new Observable.OnSubscribe<ResponseObj>() {
            @Override
            public void call(Subscriber<? super ResponseObj> subscriber) {
                for (int i = 0; i < groupList.size(); i++) {
                    if (groupList.get(i).getGood_list() != null) {
                        for (int j = 0; j < groupList.get(i).getGood_list().size(); j++) {
                            ShoppingCartListObj.ResponseBean.CatelistBean.GoodListBean bean = groupList.get(i).getGood_list().get(j);
                            // Only items whose quantityEdit is positive and differs from the saved
                            // quantity are sent. Each success makes the edit the saved quantity
                            // and clears it to 0.
                            int num = bean.getQuantityEdit();
                            if (num <= 0) {
                                continue;
                            }
                            if(num==bean.getQuantity()){
                                continue;
                            }
                            ResponseObj obj = changeNumSyn(bean.getCart_id(),num);
                            // On a refusal, the digits pulled from the message become the item's
                            // new quantity. A message containing 5 sets quantity 5 and clears the
                            // edit, and changeData tells onError to rebind. If the message holds
                            // no digits, the item is left as it was.
                            if(obj.getErrCode()!=0){
                                String numStr= getNumFromString(obj.getErrMsg());
                                if(!TextUtils.isEmpty(numStr)){
                                    groupList.get(i).getGood_list().get(j)
                                            .setQuantity(Integer.parseInt(numStr));
                                    groupList.get(i).getGood_list().get(j)
                                            .setQuantityEdit(0);
                                    MyThrowable myThrowable= new MyThrowable(obj.getErrMsg());
                                    myThrowable.setChangeData(true);
                                    subscriber.onError(myThrowable);
                                }else{
                                    subscriber.onError(new MyThrowable(obj.getErrMsg()));
                                }
                                // The first refusal ends the run; the edits after it stay pending.
                                return;

                            }else{
                                groupList.get(i).getGood_list().get(j)
                                        .setQuantity(num);
                                groupList.get(i).getGood_list().get(j)
                                        .setQuantityEdit(0);
                            }
                        }
                    }
                }
                // Reached only when every changed item was accepted.
                subscriber.onCompleted();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseObj>() {
                    @Override
                    public void onNext(ResponseObj obj) {
                    }

                    @Override
                    public void onCompleted() {
                        Loading.dismissLoading();
                        notifyDataSetChanged();
                        // inter.edit(true) tells the host that all pending edits are saved.
                        inter.edit(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Loading.dismissLoading();
                        // A MyThrowable carries the server message, which is shown as is; any
                        // other throwable shows a generic connection failure. Rows rebind only
                        // when a quantity was taken from the message.
                        if(e instanceof  MyThrowable){
                            MyThrowable mt=(MyThrowable)e;
                            if(mt.isChangeData()){
                                notifyDataSetChanged();
                            }
                            ToastUtils.showToast(context, e.getMessage());
                        }else{
                            ToastUtils.showToast(context, "连接失败");
                        }
                    }
                });

    }

    /**
     * Keeps only the ASCII digits 0 to 9 (codes 48 to 57) in their order and joins them, so a
     * message with 12 in it returns "12". Returns an empty string when there are none.
     */
    public static String getNumFromString(String string) {
        String str = string.trim();
        String numStr = "";

        if (str != null && !"".equals(str)) {
            for (int i = 0; i < str.length(); i++) {
                if (str.charAt(i) >= 48 && str.charAt(i) <= 57) {
                    numStr += str.charAt(i);
                }
            }
        }
        return numStr;
    }


    /**
     * Collects the cart_id of every checked item across all groups, then asks for confirmation
     * before sending a single delete request for all of them.
     */
    public void batchDelete(){

        String userid = PreferenceUtils.getPrefString(context, "user_id", "");
        String sign = GetSign.getSign("user_id", userid);

        final DeleteShoppingItem item = new DeleteShoppingItem();
        List<DeleteShoppingItem.IdlistBean> deleteIdList = new ArrayList<>();
        for (int i = 0; i < groupList.size(); i++) {
            if (groupList.get(i).getGood_list() != null) {
                for (int j = 0; j < groupList.get(i).getGood_list().size(); j++) {
                    ShoppingCartListObj.ResponseBean.CatelistBean.GoodListBean bean = groupList.get(i).getGood_list().get(j);
                    if(bean.isCheck()){
                        DeleteShoppingItem.IdlistBean idlistBean = new DeleteShoppingItem.IdlistBean();
                        idlistBean.setId(""+groupList.get(i).getGood_list().get(j).getCart_id());
                        deleteIdList.add(idlistBean);
                    }
                }
            }
        }
        // With nothing checked, the user is asked to select items and no dialog opens.
        if (deleteIdList.size() <= 0) {
            ToastUtils.showToast(context, "请选择要删除的商品");
            return;
        }

        final MyDialog.Builder dialog = new MyDialog.Builder(context);
        dialog.setMessage("是否删除当前商品?");
        dialog.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        dialog.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
             dialogInterface.dismiss();

                item.setIdlist(deleteIdList);

                ApiRequest.postShoppingCartDelete(item, userid,sign,
                        new MyCallBack<ResponseObj>(context) {
                    @Override
                    public void onSuccessful(ResponseObj response) {
                        // groupList is not pruned here, so the count is broadcast as -1 for a
                        // reload from the network, and inter.batchDelete lets the host refresh.
                        if (response.getErrCode() == 0) {
                            updateShopNum(true);
                            inter.batchDelete();
                        }
                        ToastUtils.showToast(context, response.getErrMsg());
                    }
                });
            }
        });
        dialog.create().show();
    }
}
