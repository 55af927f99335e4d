#!/bin/bash
# Run by exec-maven-plugin (generate-sources) after maven-dependency-plugin copied the AARs to target/aars/.
set -euo pipefail
cd "$(dirname "$0")"
B=$(pwd); T=$B/target
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  echo "aapt.sh: aapt or $FW missing: run 'apt-get update && apt-get install -y aapt android-framework-res'" >&2
  exit 1
fi
unz() { mkdir -p "$2"; if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }
RES=(-S src/main/res); PKGS=()
for f in "$T"/aars/*.aar; do
  a=${f%.aar}
  rm -rf "$a"; unz "$f" "$a"
  if [ -d "$a/res" ]; then
    RES+=(-S "$a/res")
    # what aapt2 accepts but aapt v1 rejects: <id name=".."/>, a format on a redeclared android: attr,
    # and a reference to an @id that is defined only later in the layout
    find "$a/res" -name '*.xml' -exec sed -i -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' -e 's|"@id/|"@+id/|g' {} +
  fi
  # library packages that have resources get their own R class
  [ -s "$a/R.txt" ] && PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$a/AndroidManifest.xml" | head -1)")
  # AAR classes go straight into target/classes, which is on the compile and test class paths
  for j in "$a"/classes.jar "$a"/libs/*.jar; do [ -f "$j" ] && unz "$j" "$T/classes"; done
done
rm -f "$T/classes/META-INF/MANIFEST.MF"
mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools" "$T/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" -I "$FW" \
  -J "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -F "$T/resources.ap_"
# tells Robolectric where the binary resources are (read from the test class path)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$T/assets
android_custom_package=com.veltato.newfeaturesvideoplayer
P
