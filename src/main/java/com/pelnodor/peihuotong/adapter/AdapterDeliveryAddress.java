/*
 * Shows each ShoppingAddress with name, mobile, the area joined to the street and a default
 * checkbox. setData only swaps the list reference. The list stays null until then, which gives
 * zero rows. Both server calls sign their parameters with GetSign. The adapter never edits its own
 * list; on errCode 0 it relies on the host to reload, and deletion goes through a MyDialog
 * confirmation first.
 */
package com.pelnodor.peihuotong.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.bean.ShoppingAddress;
import com.pelnodor.peihuotong.inter.RefreshAddress;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.ResponseObj;
import com.pelnodor.peihuotong.network.my.ApiRequest;
import com.pelnodor.peihuotong.utils.GetSign;
import com.pelnodor.peihuotong.utils.MyDialog;
import com.pelnodor.peihuotong.utils.PreferenceUtils;
import com.pelnodor.peihuotong.utils.ToastUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Delivery addresses of ActivityDeliveryAddress. Each row sets its address as the default or
 * deletes it on the server and then asks the host to reload (RefreshAddress.getAddress); editing
 * and choosing an address are left to the host (editAddressResult, selectAddress).
 */
public class AdapterDeliveryAddress extends RecyclerView.Adapter<AdapterDeliveryAddress.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Host callbacks, used without null checks, so the constructor needs a non-null one.
     */
    private RefreshAddress inter;
    private List<ShoppingAddress> list;

    public AdapterDeliveryAddress(Context context, RefreshAddress inter) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.inter = inter;
    }

    /**
     * Stores the reference only and makes no notify call, so the host redraws after calling it.
     */
    public void setData(List<ShoppingAddress> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_delivery_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ShoppingAddress address = list.get(position);
        holder.tv_name.setText(address.getName());
        holder.tv_mobile.setText(address.getMobile());
        // Area and address are joined with no separator, so area "A" and address "B" show as "AB".
        holder.tv_address.setText(address.getArea() + address.getAddress());
        // is_default 1 marks the default address.
        final boolean isDefault = address.getIs_default() == 1;
        // CheckBox toggles itself before its click listener runs. That is why the default branch
        // below forces the box back to checked.
        holder.cb_default.setChecked(isDefault);
        holder.cb_default.setText(isDefault ? "默认地址" : "设为默认");
        holder.cb_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isDefault is captured at bind time, so it reflects the address as last loaded,
                // not the box's current state.
                if (isDefault) {
                    // The default address stays default until another one is chosen.
                    holder.cb_default.setChecked(true);
                } else {
                    // For a non-default row, the tap has already checked the box before the server
                    // answers; setDefault undoes that by rebinding if the request fails.
                    setDefault(address);
                }
            }
        });
        holder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inter.editAddressResult(address);
            }
        });
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap. Deletion runs only from the positive button,
                // after the dialog is dismissed.
                final MyDialog.Builder dialog = new MyDialog.Builder(context);
                dialog.setMessage("确定删除此地址吗?");
                dialog.setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        delete(address);
                    }
                });
                dialog.create().show();
            }
        });
        holder.ll_address_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row container hands the address to the host; the edit, delete and
                // checkbox views have their own listeners.
                inter.selectAddress(address);
            }
        });
    }

    /**
     * The sign covers address_id and user_id. The list reloads only when the server accepts it;
     * otherwise the row is redrawn unchecked and the message shown.
     */
    private void setDefault(ShoppingAddress address) {
        // The TreeMap puts address_id before user_id, which fixes the key order that the sign is
        // computed from.
        Map<String, String> map = new TreeMap<>();
        map.put("address_id", "" + address.getId());
        map.put("user_id", PreferenceUtils.getPrefString(context, "user_id", null));
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.setDefaultAddress(map, new MyCallBack<ResponseObj>(context) {
            @Override
            public void onSuccessful(ResponseObj response) {
                if (response.getErrCode() == 0) {
                    inter.getAddress();
                } else {
                    // Rebinding restores every row from its loaded is_default, which unchecks the
                    // box the tap had checked.
                    notifyDataSetChanged();
                    ToastUtils.showToast(context, response.getErrMsg());
                }
            }
        });
    }

    /**
     * Only address_id is sent and signed, as ApiRequest.deleteAddress takes it.
     */
    private void delete(ShoppingAddress address) {
        String addressId = "" + address.getId();
        // Signed from a single key and value instead of a map, matching the one parameter that is
        // sent.
        String sign = GetSign.getSign("address_id", addressId);
        ApiRequest.deleteAddress(addressId, sign, new MyCallBack<ResponseObj>(context) {
            @Override
            public void onSuccessful(ResponseObj response) {
                if (response.getErrCode() == 0) {
                    // errMsg is shown for success and failure alike; only success triggers the
                    // reload.
                    inter.getAddress();
                }
                ToastUtils.showToast(context, response.getErrMsg());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_address_item)
        LinearLayout ll_address_item;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_mobile)
        TextView tv_mobile;
        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.cb_default)
        CheckBox cb_default;
        @BindView(R.id.tv_edit)
        TextView tv_edit;
        @BindView(R.id.tv_delete)
        TextView tv_delete;

        ViewHolder(View view) {
            super(view);
            // Binds every @BindView field from the row view. If an id is missing from
            // item_delivery_address, binding fails here when the holder is created.
            ButterKnife.bind(this, view);
        }
    }
}
