#!/bin/sh
# Links the app's resources into one table with Debian's aapt2 (called by pom.xml):
# each AAR's res/ is compiled, then linked first, and the app's src/main/res over it;
# R is written for com.sankuai.movie, every package in $4 and each AAR's package.
# usage: link-resources.sh TARGET_DIR FRAMEWORK_RES_APK R_SOURCE_DIR PACKAGES
set -e
t=$1 framework=$2 rsrc=$3 pkgs=$4
rm -rf "$t/res-flat" "$t/aar-res"
mkdir -p "$t/res-flat" "$t/aar-res" "$rsrc"
libs=
for f in "$t"/aar/*.aar; do
    n=$(basename "$f" .aar)
    unzip -q -o "$f" 'res/*' AndroidManifest.xml -d "$t/aar-res/$n" 2>/dev/null || true
    if [ -d "$t/aar-res/$n/res" ]; then
        aapt2 compile --dir "$t/aar-res/$n/res" -o "$t/res-flat/$n.zip"
        libs="$libs $t/res-flat/$n.zip"
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$t/aar-res/$n/AndroidManifest.xml" | head -1)"
    fi
done
aapt2 compile --dir src/main/res -o "$t/res-flat/app.zip"
assets=
[ -d src/main/assets ] && assets="-A src/main/assets"
aapt2 link -o "$t/resources.ap_" -I "$framework" --manifest src/main/AndroidManifest.xml $assets \
    --java "$rsrc" --auto-add-overlay --extra-packages "$pkgs" $libs -R "$t/res-flat/app.zip"
