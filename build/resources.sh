#!/usr/bin/env bash
# Resource build, run by the pom in generate-sources: puts each AAR's classes on the class path,
# then has Debian's aapt link src/main/res with the AARs' res/ against framework-res.apk into R (for
# the app and each AAR package) and into the resource APK that Robolectric reads at test time.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-config/com/android/tools"

res=(-S src/main/res)
packages=()
for file in "$target"/aar/*.aar; do
  aar="${file%.aar}"
  rm -rf "$aar" && unzip -qo "$file" -d "$aar"
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$target/classes"
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" -I "$framework" \
  ${extra:+--extra-packages "$extra"} \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

here=$(pwd)
cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$here/$target/resources.ap_
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_custom_package=com.mirovel.android.tebyatirim
PROPS
