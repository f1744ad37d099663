/*
 * Shows one Machine's placement, usage text and image, plus a tip line with a phone number.
 * onCreate inflates the layout, caches the four views in fields and sets the action bar title. It
 * then calls showMachineInfo, which fills those views from the Machine passed in the launching
 * intent and from string resources.
 */
package com.sankuai.movie.order.machine;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.cinema.bean.Machine;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.PhoneLinkUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

public class MachineActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeRedirect;
    public TextView howToText;
    public ImageView iconView;
    public TextView positionText;
    public TextView tipText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // When PatchProxy reports a patch for this method, the call is handed to it and the normal
        // body is skipped. The same guard opens both methods in this class.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8ce3f04a08637137a8cfa8274ba47096", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8ce3f04a08637137a8cfa8274ba47096");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machine_position);
        // The views are looked up only after setContentView and before showMachineInfo, which
        // writes to all four fields.
        this.positionText = (TextView) findViewById(R.id.machine_position);
        this.howToText = (TextView) findViewById(R.id.machine_howto);
        this.iconView = (ImageView) findViewById(R.id.machine_icon);
        this.tipText = (TextView) findViewById(R.id.machine_tip);
        getSupportActionBar().setTitle("取票机详情");
        showMachineInfo();
    }

    private void showMachineInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "374726853362b92fa29ae8afb04daedd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "374726853362b92fa29ae8afb04daedd");
            return;
        }
        // The Machine is read from the "machine" serializable extra, and its getters are called
        // directly, so the launching intent is expected to carry it.
        Machine machine = (Machine) getIntent().getSerializableExtra("machine");
        String str = getString(R.string.seat_order_detail_kefu_phone);
        // The phone string fills the placeholder in the worktime text. The same string is then
        // given to linkPhone, together with the tip view and a colour from resources.
        this.tipText.setText(String.format(getString(R.string.order_machine_worktime), str));
        this.positionText.setText(machine.getPlacement());
        this.howToText.setText(machine.getUsePattern());
        imageLoader.load(this.iconView, machine.getImg());
        PhoneLinkUtils.linkPhone(this, this.tipText, str, getResources().getColor(R.color.hex_d54544));
    }
}
