#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run by pom.xml in generate-sources:
# unpacks the support aars (classes beside ours to compile against, res for aapt), turns .aidl into
# Java, makes R and the resources file with aapt, builds the UVC stand-in and writes Robolectric's
# test_config.properties. Needs Debian's aapt, aidl and android-framework-res.
set -euo pipefail
cd "$(dirname "$0")"
base=$PWD
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" \
    "$target/generated-sources/r" "$target/generated-sources/aidl" "$target/native"

# test aars: classes.jar for surefire
for aar in "$target"/aar-test/*.aar; do
    [ -e "$aar" ] || continue
    (cd "$target/aar-test" && jar xf "$aar" classes.jar && mv classes.jar "$(basename "$aar" .aar).jar")
done

# aars: classes.jar unpacked into target/classes, res kept for aapt
res_args=()
packages=()
for aar in "$target"/aar/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$target/aar/$name
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    [ -f "$dir/classes.jar" ] && (cd "$target/classes" && jar xf "$dir/classes.jar")
    if [ -d "$dir/res" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

# aidl -> Java
for root in */src/main/aidl; do
    [ -d "$root" ] || continue
    find "$root" -name '*.aidl' | while read -r file; do
        aidl "-I$root" -o "$target/generated-sources/aidl" "$file"
    done
done

# the manifest as an app's manifest merge gives it, for the app (of the library's package) that the
# tests and the example run as: ${applicationId} filled in
manifest=$target/AndroidManifest.xml
app_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/003_opensdk/src/main/AndroidManifest.xml" | head -n 1)
sed "s/\${applicationId}/$app_package/g" "$base/003_opensdk/src/main/AndroidManifest.xml" > "$manifest"

# R.java for the library, the support packages and the example app, and the resources file (with
# the example's assets) that the tests and the example run against; the example's R goes to the
# test sources
packages+=(com.veldevel.example)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" -M "$manifest" \
    -S "$base/003_opensdk/src/main/res" -S "$base/example/res" "${res_args[@]}" -A "$base/example/assets" \
    --extra-packages "$extra" -I "$framework" -F "$target/resources.ap_"
rm -rf "$target/generated-test-sources/r" && mkdir -p "$target/generated-test-sources/r/com/veldevel"
mv "$target/generated-sources/r/com/veldevel/example" "$target/generated-test-sources/r/com/veldevel/"

# the UVC camera driver's stand-in
if [ -f stubs/uvc/UvcNative.c ]; then
    java_home=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
    gcc -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" \
        -o "$target/native/libUvcNative.so" stubs/uvc/UvcNative.c
fi

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=$app_package
EOF
