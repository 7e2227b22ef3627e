#!/usr/bin/env bash
# Makes every R (the app's, each library's, and ButterKnife's R2) and resources.ap_ with aapt v1,
# writes the test_config.properties through which Robolectric finds them, and builds the empty
# native stand-ins that MainApplication loads. Arguments: the project folder, the target folder.
set -euo pipefail
top=$1; target=$2
libs="$top/libs/target/aar"
gen="$target/generated-sources/r"
res_args=(); packages="com.galvilio.report:com.galvilio.icerreport"
for dir in "$libs"/*/; do
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    pkg=$(cat "$dir/package")
    case "$dir" in *-28.0.0/) ;; *) [ -d "$dir/res" ] || continue ;; esac
    [ -n "$pkg" ] && packages="$packages:$pkg"
done
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${res_args[@]}" \
    -A "$top/src/main/assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$packages" -J "$gen" -F "$target/resources.ap_"
# ButterKnife's R2: the app's R under another name
sed -e 's/\bclass R\b/class R2/' "$gen/com/galvilio/onfit/R.java" > "$gen/com/galvilio/onfit/R2.java"
mkdir -p "$target/generated-test-resources/com/android/tools"
cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.galvilio.onfit
PROPS
mkdir -p "$target/native"
for lib in stlport_shared marsxlog; do
    [ -f "$target/native/lib$lib.so" ] || gcc -shared -fPIC -o "$target/native/lib$lib.so" "$top/stubs/native/empty.c"
done
