/*
 * One form serves both adding and editing. editingId decides which request save sends, and a row's
 * edit control loads that address into the form. Every change request (save, set default, delete)
 * uses a Reload callback. On success, Reload clears the form back to add mode and fetches the
 * whole list again, so the list is only rebuilt from the server's answer. The list is not paged:
 * pull-to-refresh fetches it again, and load-more ends at once with no more data.
 */
package com.tj.tjuser;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserReceiveAddress;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjuser.dialog.UserAddressPickerDialog;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;

import cn.solmelio.dmggpt.listener.CallBack;

/**
 * 我的地址 - the member's delivery addresses (listAddress): add one or edit one in the form at the
 * top (addAddress / updateAddress), set the default (updateDefaultAddress) or delete one
 * (deleteAddress). Started for a result (launchUserAddressForResult), a tapped address is handed
 * back as the "addressId" extra.
 */
public class UserAddressActivity extends JBaseActivity {

    private SmartRefreshView mRefreshLayout;
    private BaseQuickAdapter<UserReceiveAddress, BaseViewHolder> adapter;
    private EditText etName, etPhone, etDetail;
    private TextView tvArea;
    /**
     * Set only by the area picker or when an address is loaded for editing. save requires province
     * to be non-empty, but city and county may be empty.
     */
    private String province = "", city = "", county = "";
    /** The address being edited in the form; null while adding. */
    private String editingId;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_user_address;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(this::finish);
        etName = findViewById(R.id.et_address_name);
        etPhone = findViewById(R.id.et_address_phone);
        etDetail = findViewById(R.id.et_address_detail);
        tvArea = findViewById(R.id.tv_address_area);
        tvArea.setOnClickListener(v -> {
            // The picker returns province, city and county; the label shows them joined with no
            // separator, e.g. A, B and C show as ABC.
            UserAddressPickerDialog dialog = new UserAddressPickerDialog(this, (p, c, d) -> {
                province = p;
                city = c;
                county = d;
                tvArea.setText(p + c + d);
            });
            // Anchors the picker at the bottom of the screen; the gravity is set before show.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.show();
        });
        findViewById(R.id.btn_address_save).setOnClickListener(v -> save());
        mRefreshLayout = findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseQuickAdapter<UserReceiveAddress, BaseViewHolder>(R.layout.tjuser_item_user_address) {
            @Override
            protected void convert(BaseViewHolder holder, UserReceiveAddress item) {
                holder.setText(R.id.tv_address_receiver, item.getReceiverName() + "  " + item.getPhone())
                        .setText(R.id.tv_address_full, item.getProvince() + item.getCity() + item.getCounty() + item.getDetailAddress())
                        .setText(R.id.tv_address_default, item.isDefaultAddress() ? "默认地址" : "设为默认");
            }
        };
        // Only these three child ids raise child clicks, so the final else branch below handles
        // tv_address_edit.
        adapter.addChildClickViewIds(R.id.tv_address_default, R.id.tv_address_edit, R.id.tv_address_delete);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            UserReceiveAddress address = adapter.getItem(position);
            if (view.getId() == R.id.tv_address_default) {
                // Tapping the label of the address that is already the default sends nothing.
                if (!address.isDefaultAddress()) {
                    UserApi.setupDefaultAddress("1", address.getAddressId(), new Reload());
                }
            } else if (view.getId() == R.id.tv_address_delete) {
                // Delete is sent on tap. On success, Reload also clears the form, even if a
                // different address was being edited.
                UserApi.deleteUserAddress(address.getAddressId(), new Reload());
            } else {
                // Switches the form to edit mode; saves update this address instead of adding one
                // until a successful Reload clears editingId.
                editingId = address.getAddressId();
                etName.setText(address.getReceiverName());
                etPhone.setText(address.getPhone());
                etDetail.setText(address.getDetailAddress());
                province = address.getProvince();
                city = address.getCity();
                county = address.getCounty();
                tvArea.setText(province + city + county);
            }
        });
        adapter.setOnItemClickListener((a, view, position) -> {
            // A row tap returns the address only when the activity was started for a result; a
            // plain start ignores row taps.
            if (getCallingActivity() != null) {
                setResult(RESULT_OK, new Intent().putExtra("addressId", adapter.getItem(position).getAddressId()));
                finish();
            }
        });
        mRefreshLayout.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The list is fetched whole, so load-more ends at once.
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
        // The loading state stays until the first answer switches to the list, the no-data view or
        // the network-error view.
        mRefreshLayout.showLoading();
        loadData();
    }

    private void save() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String detail = etDetail.getText().toString().trim();
        // Name, phone and detail are trimmed before the check, so spaces alone count as empty;
        // city and county are not checked.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(province) || TextUtils.isEmpty(detail)) {
            ToastUtils.showToast("请填写完整的地址信息");
            return;
        }
        String memberId = String.valueOf(User.getInstance().getUserId());
        if (editingId == null) {
            UserApi.addUserAddress(memberId, name, phone, province, city, county, detail, new Reload());
        } else {
            UserApi.editUserAddress(memberId, editingId, name, phone, province, city, county, detail, new Reload());
        }
    }

    private void loadData() {
        UserApi.getUserAddresses(String.valueOf(User.getInstance().getUserId()), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // setList replaces the adapter data; an empty answer switches to the no-data view
                // instead of an empty list.
                adapter.setList(UserJsonParser.getAddresses(result));
                if (adapter.getData().isEmpty()) {
                    mRefreshLayout.showNoData();
                } else {
                    mRefreshLayout.hideLoading();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mRefreshLayout.showNetError();
            }

            @Override
            public void onFinished() {
                // Ends the refresh and load-more indicators once the request is over, whether it
                // succeeded or failed.
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }

    /** After a change: the server's message, then the form is cleared and the list reloaded. */
    private class Reload extends CallBack<String> {
        @Override
        public void onSuccess(String result) {
            // The message is shown whatever the outcome; on failure the form keeps its input and
            // the list is not fetched again.
            Result r = BaseJsonParser.getResult(result);
            ToastUtils.showToast(r.getMsg());
            if (r.isSuccess()) {
                editingId = null;
                etName.setText("");
                etPhone.setText("");
                etDetail.setText("");
                tvArea.setText("");
                // Resets the area to empty strings rather than null, matching the initial values
                // that save checks with isEmpty.
                province = city = county = "";
                loadData();
            }
        }
    }
}
