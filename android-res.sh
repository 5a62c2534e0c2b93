#!/bin/bash
# Turns the AARs that maven-dependency-plugin copied into target/aars into
#  - classes in target/classes (so javac, kotlinc and surefire see them),
#  - R.java (app + every library package) in target/generated-sources/aapt,
#  - target/resources.ap_ (compiled resources + manifest) for Robolectric,
#  - target/test-classes/com/android/tools/test_config.properties.
# Needs: Debian packages aapt and android-framework-res; unzip.
set -euo pipefail
cd "$(dirname "$0")"
T=$(realpath -m "${1:-target}")
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
# nothing to do when no input is newer than the last run's stamp
if [ -f $T/android-res.stamp ] && [ -f $T/test-classes/com/android/tools/test_config.properties ] && \
   [ -z "$(find pom.xml "$0" src/main/res src/main/assets src/main/AndroidManifest.xml $T/aars -newer $T/android-res.stamp | head -1)" ]; then
  exit 0
fi
rm -rf $T/aar $T/aar-res $T/generated-sources/aapt
mkdir -p $T/aar $T/aar-res $T/classes $T/generated-sources/aapt $T/test-classes/com/android/tools

pkgs=""; resdirs=()
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar/$n
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $T/classes
  done
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -s "$d/R.txt" ] && pkgs="$pkgs:$p"   # only libraries that use resources need an R class
  if [ -d "$d/res" ]; then
    cp -r "$d/res" "$T/aar-res/$n"; resdirs+=("$T/aar-res/$n")
  fi
done

# aapt2-only syntax and API>29 attributes that Debian's aapt (v1, API 29 framework) can't take:
vals=$(ls $T/aar-res/*/values*/*.xml)
sed -i -E \
  -e 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' \
  -e 's#<id name="([^"]+)"></id>#<item type="id" name="\1"/>#g' \
  -e 's#<attr name="android:lStar" */>#<attr name="android_lStar" format="float"/>#g' \
  -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen">\2</item>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)" */>#<attr name="\1"/>#g' \
  -e 's#<attr name="(android:[^"]+)" format="[^"]*" */>#<attr name="\1"/>#g' \
  $vals
# <macro> (aapt2 only): inline @macro/x references, then drop the definitions
sed -n -E 's#.*<macro name="([^"]+)">([^<]*)</macro>.*#s|@macro/\1([<"])|\2\\1|g#p' $vals > $T/macros.sed
if [ -s $T/macros.sed ]; then
  for i in 1 2 3; do { grep -rlZ "@macro/" $T/aar-res || true; } | xargs -0 -r sed -i -E -f $T/macros.sed; done
  sed -i -E '/<macro name=/d' $vals
fi

# aapt v1 wants @+id for forward references within a layout
find $T/aar-res -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -e 's#="@id/#="@+id/#g'
# resources for API 30+ use framework attributes/colours the API 29 framework-res lacks: drop them
find $T/aar-res -mindepth 2 -maxdepth 2 -type d -regextype egrep -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +

S=(-S src/main/res)
A=(); [ -d src/main/assets ] && A=(-A src/main/assets)
for r in "${resdirs[@]}"; do S+=(-S "$r"); done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${S[@]}" "${A[@]}" -I "$FRAMEWORK" \
  --extra-packages "${pkgs#:}" \
  -J $T/generated-sources/aapt -F $T/resources.ap_

touch $T/android-res.stamp
B=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
PROPS
