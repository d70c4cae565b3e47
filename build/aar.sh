#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their classes on the
# class path (target/classes), and runs Debian's aapt once over the app's and the libraries'
# resources: it writes every R class and the resource table that Robolectric loads.
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
t="$base/target"
mkdir -p "$t/classes" "$t/aar-x" "$t/generated-sources/r" "$t/test-config/com/android/tools"
resargs=()
pkgs="com.example.module.common:com.example.module.courses:com.example.module.exam:com.example.module.home:com.example.module.live:com.example.module.me:com.example.module.teacher:com.example.module.trainclass:com.example.module_article:com.example.module_ebook:com.example.module_video"
for aar in "$t"/aar/*.aar; do
    name="$(basename "$aar" .aar)"
    dir="$t/aar-x/$name"
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then (cd "$t/classes" && unzip -q -o "$dir/classes.jar" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]); fi
        for j in "$dir"/libs/*.jar; do [ -f "$j" ] && (cd "$t/classes" && unzip -q -o "$j" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]); done
        touch "$dir/.done"
    fi
    # (Robolectric needs the androidx.test AARs: their classes are unpacked too.)
    # AndroidX resources clash with the support library's attributes of the same names: only
    # the support library's go into the table (the AndroidX classes here use none of theirs).
    case "$name" in androidx.*) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        resargs+=(-S "$dir/res")
        pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
        [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
    fi
done
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${resargs[@]}" -A "$base/src/main/assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" \
    --extra-packages "$pkgs" \
    -F "$t/resources.ap_"
cat > "$t/test-config/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.example.module.main
EOT
