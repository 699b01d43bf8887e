/*
 * Backs the bank list in BraveRoListActivity. setItems takes the raw list and triggers a redraw.
 * getView then inflates each row by resource name and picks a logo from the showbankid value. Rows
 * reuse a BankListViewHolder kept in the view tag.
 */
package com.allelin.hzbankpaysdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allelin.model.BankInfo;

import java.util.List;

class BankListAdapter extends BaseAdapter {

	BraveRoListActivity activity;
    /**
     * Raw list of BankInfo objects. It stays null until setItems runs, so setItems must be called
     * before the list view asks getCount.
     */
    private List banks;

    BankListAdapter(BraveRoListActivity activity){

            this.activity = activity;

    }


    /**
     * Stores the reference, not a copy, and calls notifyDataSetChanged so the attached list view
     * rebuilds its rows.
     */
    public void setItems(List blist) {
        this.banks=blist;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return banks.size();
    }

    @Override
    public Object getItem(int i) {
        return banks.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the row's position rather than the
        // bank.
        return i ;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BankListViewHolder holder;
        // A null view means there is no recycled row. In that case the layout is inflated, both
        // child views are looked up once, and they are kept in a holder stored as the view tag.
        // Recycled rows reuse that holder instead of calling findViewById again.
        if (view == null) {
            // The layout, ids and drawables are resolved by name at runtime through
            // ResourceHelper, using the application context.
            view = LayoutInflater.from(activity.getApplication()).inflate(ResourceHelper.getResId(activity.getApplication(),"layout","hz_adapter_banklist2"), null);
            holder = new BankListViewHolder(activity);
            holder.logoView = (ImageView) view.findViewById(ResourceHelper.getResId(activity.getApplication(),"id","bank_iv"));
            holder.nameView = (TextView) view.findViewById(ResourceHelper.getResId(activity.getApplication(),"id","bank_tv"));
            view.setTag(holder);
        } else {
            holder = (BankListViewHolder) view.getTag();
        }

        // Items are cast to BankInfo, so the list given to setItems must hold only BankInfo
        // objects.
        BankInfo info = (BankInfo) banks.get(i);
        holder.nameView.setText(info.getBankName());
        // showbankid picks the logo drawable by exact, case-sensitive match. For example "icbc"
        // loads hz_gsyh and "hz" loads hz_hzyh, while an id that matches no key sets no image in
        // this call.
        if("icbc".equals(info.getShowBankId())){
            holder.logoView.setImageResource(ResourceHelper.getResId(activity.getApplication(),"drawable","hz_gsyh"));
        }else if("abc".equals(info.getShowBankId())){
            holder.logoView.setImageResource(ResourceHelper.getResId(activity.getApplication(),"drawable","hz_nyyh"));
        }else if("bcn".equals(info.getShowBankId())){
            holder.logoView.setImageResource(ResourceHelper.getResId(activity.getApplication(),"drawable","hz_zgyh"));
        }else if("ccb".equals(info.getShowBankId())){
            holder.logoView.setImageResource(ResourceHelper.getResId(activity.getApplication(),"drawable","hz_jsyh"));
        }else if("citic".equals(info.getShowBankId())){
            holder.logoView.setImageResource(ResourceHelper.getResId(activity.getApplication(),"drawable","hz_zxyh"));
        }else if("ceb".equals(info.getShowBankId())){
            holder.logoView.setImageResource(ResourceHelper.getResId(activity.getApplication(),"drawable","hz_gdyh"));
        }else if("hxb".equals(info.getShowBankId())){
            holder.logoView.setImageResource(ResourceHelper.getResId(activity.getApplication(),"drawable","hz_hxyh"));
        }else if("cmsb".equals(info.getShowBankId())){
            holder.logoView.setImageResource(ResourceHelper.getResId(activity.getApplication(),"drawable","hz_msyh"));
        }else if("gdb".equals(info.getShowBankId())){
            holder.logoView.setImageResource(ResourceHelper.getResId(activity.getApplication(),"drawable","hz_gfyh"));
        }else if("cmb".equals(info.getShowBankId())){
            holder.logoView.setImageResource(ResourceHelper.getResId(activity.getApplication(),"drawable","hz_zsyh"));
        }else if("cib".equals(info.getShowBankId())){
            holder.logoView.setImageResource(ResourceHelper.getResId(activity.getApplication(),"drawable","hz_xyyh"));
        }else if("spdb".equals(info.getShowBankId())){
            holder.logoView.setImageResource(ResourceHelper.getResId(activity.getApplication(),"drawable","hz_pfyh"));
        }else if("bos".equals(info.getShowBankId())){
            holder.logoView.setImageResource(ResourceHelper.getResId(activity.getApplication(),"drawable","hz_shyh"));
        }else if("pingan".equals(info.getShowBankId())){
            holder.logoView.setImageResource(ResourceHelper.getResId(activity.getApplication(),"drawable","hz_payh"));
        }else if("hz".equals(info.getShowBankId())){
            holder.logoView.setImageResource(ResourceHelper.getResId(activity.getApplication(),"drawable","hz_hzyh"));
        }

        return view;
    }
}
