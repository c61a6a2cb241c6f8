#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin). Needs target/aar/{main,test}/<artifactId>.aar copied by
# maven-dependency-plugin:copy-dependencies (includeTypes=aar, stripVersion, prependGroupId); unzips them to target/aars/.
# usage: android-res.sh <basedir> <extra code package that also imports an R class>
# 1) puts each AAR's classes.jar (+ libs/*.jar) on the class path by unzipping into target/classes
#    (test-scope AARs such as androidx.test:monitor into target/test-classes);
# 2) runs Debian's aapt once: R.java for the app and every library package, plus the binary
#    resource apk that Robolectric loads; 3) writes com/android/tools/test_config.properties.
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd)
T="$BASE/target"
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN="$T/generated-sources/aapt"
ASSETS="$T/merged-assets"
APK="$T/resources.ap_"
APP_CODE_PACKAGE=${2:?code package, e.g. com.privivik.three.board}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }
rm -rf "$T/aars" "$T/aar-classes"
for scope in main test; do
  for f in "$T/aar/$scope"/*.aar; do
    [ -f "$f" ] || continue
    d="$T/aars/$scope/$(basename "$f" .aar)"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
  done
done
# aapt (v1) cannot read two aapt2-era idioms found in AAR values: <id name=".."/> and a format on an
# android: attr inside declare-styleable; and forward @id/ references in layouts (material 1.4.0).
# Rewrite them in the unpacked copies.
find "$T/aars" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
find "$T/aars" -path '*/res/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
rm -rf "$GEN" "$ASSETS"; mkdir -p "$GEN" "$ASSETS" "$T/classes" "$T/test-classes/com/android/tools"
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$ASSETS/"

# resource precedence: app first, then libraries that depend on others before the ones they depend on
ORDER="com.qmuiteam.qmui io.github.cymchad.BaseRecyclerViewAdapterHelper com.github.bumptech.glide.glide com.google.android.material.material androidx.appcompat.appcompat androidx.appcompat.appcompat-resources"
libs=()
for n in $ORDER; do [ -d "$T/aars/main/$n" ] && libs+=("$T/aars/main/$n"); done
for d in "$T"/aars/main/*/; do d=${d%/}; case " $ORDER " in *" $(basename "$d") "*) ;; *) libs+=("$d");; esac; done

RES=(-S "$BASE/src/main/res"); PKGS=("$APP_CODE_PACKAGE")
for d in "${libs[@]}"; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS+=("$pkg")
  [ -d "$d/assets" ] && cp -rn "$d/assets/." "$ASSETS/"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" && unzip -qo "$d/classes.jar" -d "$T/aar-classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
done
for d in "$T"/aars/test/*/; do
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/test-classes"
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" "${RES[@]}" -A "$ASSETS" \
  -J "$GEN" --extra-packages "$EXTRA" -F "$APK"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$APK
PROPS
