package com.meituan.android.mrn.debug;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.android.mrn.R;
import com.meituan.android.mrn.common.CommonBridge;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.mrn.utils.ZipUtils;
import com.sankuai.common.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class MRNDevSetBundleHostActivity extends AppCompatActivity {
    private ListView bundleList;
    private TextView addButton;

    private View emptyView;

    private EditText addEdit;

    private BundleAdapter adapter;

    private List<MRNBundle> allBundles = new ArrayList<>();
    private List<MRNBundle> filteredBundles = new ArrayList<>();

    // 具体的权限
    private static String[] permissions = new String[]{
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
    // 权限请求码
    private static int permissionRequestCode = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setHomeButtonEnabled(true);
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        this.setContentView(R.layout.mrn_common_dev_set_bundle_host);
        this.setTitle("");

        bundleList = (ListView) this.findViewById(R.id.mrn_bundle_list);
        emptyView = this.findViewById(R.id.mrn_bundle_empty);

        adapter = new BundleAdapter(this);
        bundleList.setAdapter(adapter);

        bundleList.setEmptyView(emptyView);

        addEdit = (EditText) this.findViewById(R.id.mrn_bundle_add_edit);

        allBundles = MRNBundleManager.sharedInstance().getAllBundles();
        showBundles(allBundles);

        addEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterBundles(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        addButton = (TextView) this.findViewById(R.id.mrn_bundle_add_btn);
        addButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");//设置类型
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(intent, 1);
                } catch (Exception e) {
                    String msg = "" + e.getMessage();
                    ToastUtils.show(com.meituan.android.mrn.debug.MRNDevSetBundleHostActivity.this, msg, Toast.LENGTH_SHORT);
                    Toast.makeText(com.meituan.android.mrn.debug.MRNDevSetBundleHostActivity.this,
                            msg,
                            Toast.LENGTH_SHORT);
                }
            }
        });

        if (Build.VERSION.SDK_INT > 21) {
            int checkCallPhonePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission
                    .WRITE_EXTERNAL_STORAGE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) { // 权限没有通过

                // 申请权限
                ActivityCompat.requestPermissions(this, permissions, permissionRequestCode);
            }
        }


    }

    private void showBundles(List<MRNBundle> bundles) {
        for (MRNBundle bundle : bundles) {
            bundle.host = this.getHostFor(bundle.name);
        }

        filteredBundles.clear();
        filteredBundles.addAll(bundles);

        adapter.notifyDataSetChanged();
    }

    private void filterBundles(String name) {
        filteredBundles.clear();
        for (int idx = 0; idx < allBundles.size(); idx++) {
            MRNBundle bundle = allBundles.get(idx);
            if (bundle.name.contains(name)) {
                filteredBundles.add(bundle);
            }
        }

        adapter.notifyDataSetChanged();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Uri uri = data.getData();
                    String msg = "" + uri.getPath().toString();
                    ToastUtils.show(com.meituan.android.mrn.debug.MRNDevSetBundleHostActivity.this, msg, Toast.LENGTH_SHORT);
                    Toast.makeText(com.meituan.android.mrn.debug.MRNDevSetBundleHostActivity.this,
                            msg,
                            Toast.LENGTH_SHORT);
                    try {
                        String zipPath = MRNDevSetBundleHostActivity.getPathFromUri(com.meituan.android.mrn.debug.MRNDevSetBundleHostActivity.this, uri);
                        this.unzipBundle(zipPath);
                    } catch (Exception e) {
                        e.getMessage();
                        msg = "" + e.getMessage();
                        ToastUtils.show(com.meituan.android.mrn.debug.MRNDevSetBundleHostActivity.this, msg, Toast.LENGTH_SHORT);
                        Toast.makeText(com.meituan.android.mrn.debug.MRNDevSetBundleHostActivity.this,
                                msg,
                                Toast.LENGTH_SHORT);
                    }
                    break;
            }
        }
    }

    private void unzipBundle(String zipFile) throws IOException {
        if (TextUtils.isEmpty(zipFile))
            return;
        File fZipFile = new File(zipFile);
        if (!fZipFile.exists())
            return;
        String bundleName = fZipFile.getName().replace(".zip", "");
        File filesDir = this.getFilesDir();
        File outputDir = new File(filesDir, "mrn/assets");
        if (!outputDir.exists())
            outputDir.mkdirs();

        new StringBuilder().append("bundleName:").append(bundleName).append(" and zipFile:").append(fZipFile).
                append(" and outputDir:").append(outputDir);

        // try unzipping up to three times
        boolean decompressSuccess = false;
        for (int i = 0; i < 3; ++i) {
            decompressSuccess = ZipUtils.unzip(fZipFile, outputDir);
            if (decompressSuccess)
                break;
        }
        if (!decompressSuccess) {
            throw new IOException(String.format("", zipFile));
        }
        File bundleDir = new File(outputDir, bundleName);
        MRNBundle bundleInfo = MRNBundle.fromDioFile(bundleDir, false);
        if (bundleInfo != null) {
            MRNBundleManager.sharedInstance().register(bundleInfo);
            filteredBundles.add(bundleInfo);
            String msg = "" + bundleDir.getPath();
            ToastUtils.show(com.meituan.android.mrn.debug.MRNDevSetBundleHostActivity.this, msg, Toast.LENGTH_SHORT);
            Toast.makeText(com.meituan.android.mrn.debug.MRNDevSetBundleHostActivity.this,
                    msg,
                    Toast.LENGTH_SHORT);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            String msg = "";
            ToastUtils.show(com.meituan.android.mrn.debug.MRNDevSetBundleHostActivity.this, msg, Toast.LENGTH_SHORT);
            Toast.makeText(com.meituan.android.mrn.debug.MRNDevSetBundleHostActivity.this,
                    msg,
                    Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            for (int index = 0; index < permissions.length; ++index) {
                new StringBuilder().append("申请的权限为：").append(permissions[index]).append("").append(grantResults[index]);
            }
        }
    }

    private static String getPathFromUri(final Context context, final Uri uri)
            throws URISyntaxException {
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver()
                        .query(uri, projection, null, null, null);
                int column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
                // Eat it
                return null;
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }


    private void setBundleHost(String bundleName, String host) {
        CommonBridge.setHost(this, bundleName, host);
    }

    private String getHostFor(String bundleName) {
        return CommonBridge.getHost(this, bundleName, null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private final class BundleAdapter extends BaseAdapter {
        private Context context;

        public BundleAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return (filteredBundles == null ? 0 : filteredBundles.size());
        }

        @Override
        public Object getItem(int position) {
            if (filteredBundles != null) {
                return filteredBundles.get(position);
            }

            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(this.context).inflate(R.layout.mrn_common_set_bundle_host_item, null);
            }

            TextView name = (TextView) view.findViewById(R.id.mrn_bundle_name);
            EditText host = (EditText) view.findViewById(R.id.mrn_bundle_host);

            final MRNBundle bundle = filteredBundles.get(position);

            if (bundle != null) {
                name.setText(bundle.name);
                host.setText(bundle.host);

                host.setCursorVisible(false);// 设置输入框中的光标不可见
                host.setFocusable(false);// 无焦点
                host.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LayoutInflater inflater = LayoutInflater.from(BundleAdapter.this.context);
                        View dialogView = inflater.inflate(R.layout.mrn_common_set_bundle_host_item, null);
                        dialogView.setPadding(40, 20, 20, 20);

                        TextView name = (TextView) dialogView.findViewById(R.id.mrn_bundle_name);
                        TextView host = (TextView) dialogView.findViewById(R.id.mrn_bundle_host);
                        name.setText(bundle.name);
                        host.setText(bundle.host);

                        new AlertDialog.Builder(BundleAdapter.this.context)
                                .setTitle("")
                                .setView(dialogView)
                                .setPositiveButton("",
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                TextView host = (TextView) dialogView.findViewById(R.id.mrn_bundle_host);
                                                String bundleHost = host.getText().toString();
                                                setBundleHost(bundle.name, bundleHost);
                                                showBundles(MRNDevSetBundleHostActivity.this.allBundles);
                                                dialog.dismiss();
                                            }
                                        })
                                .setNegativeButton("",
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                .setCancelable(true).show();
                    }
                });
            }

            return view;
        }

    }
}
