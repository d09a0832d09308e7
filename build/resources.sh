#!/usr/bin/env bash
# Android build steps that Maven has no plug-in for here, run in generate-sources:
#  - unpacks each AAR that Maven copied to target/aar and puts its classes into target/classes, so
#    they are on the compile and test class path;
#  - runs Debian's aapt over src/main/res and every AAR's res/, which writes R.java for the app,
#    for the packages whose files use R without an import, and for each AAR package, and packages
#    the resources apk that Robolectric reads (named in com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install aapt android-framework-res" >&2; exit 1; }

mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_args=(-S src/main/res)
packages=(com.jalvino.updateutils top.daltelix.widget.bannerholder)
for file in "$target"/aar/*.aar; do
  aar=${file%.aar}
  rm -rf "$aar" && unzip -qo "$file" -d "$aar"
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$target/classes"
  for jar in "$aar"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"; done
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
  fi
done

# AARs that only the tests use (Robolectric's androidx.test parts) go on the test class path
for file in "$target"/aar-test/*.aar; do
  [ -f "$target/aar/$(basename "$file")" ] && continue
  unzip -qo "$file" classes.jar -d "$target/aar-test/$(basename "$file" .aar)"
  unzip -qo "$target/aar-test/$(basename "$file" .aar)/classes.jar" -d "$target/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -A src/main/assets \
  -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/resources.apk"
# BuildConfig.java and Manifest.java are checked in; keep no generated copy beside them.
find "$target/generated-sources/r" -name Manifest.java -delete

base=$(pwd)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$base/$target/resources.apk
android_custom_package=com.milalio.jiekuanwang.jisuban
PROPS
