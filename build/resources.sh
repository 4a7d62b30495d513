#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of each AAR where javac and the tests
# see them, links the app's resources with the AARs' resources through Debian's aapt2, keeps the
# ids of the first commit's R.java files (stable ids), writes the libraries' R classes and the
# file through which Robolectric finds the linked resources.
set -euo pipefail
FRAMEWORK_RES=${1:-/usr/share/android-framework-res/framework-res.apk}
ROOT=$(cd "$(dirname "$0")/.." && pwd)
T=$ROOT/target
APP_PKG=com.melmenex.appyhome.oriens
mkdir -p "$T/classes" "$T/aar-x" "$T/res-zip" "$T/generated-sources/r"
command -v aapt2 >/dev/null || { echo "aapt2 missing: apt-get install aapt android-framework-res" >&2; exit 1; }

extra=()
libzips=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  x=$T/aar-x/$name
  if [ ! -f "$x/.done" ]; then
    rm -rf "$x"; mkdir -p "$x"
    unzip -q -o "$aar" -d "$x"
    [ -f "$x/classes.jar" ] && unzip -q -o "$x/classes.jar" -x 'META-INF/*' -d "$T/classes" 2>/dev/null
    for j in "$x"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -x 'META-INF/*' -d "$T/classes" 2>/dev/null; done
    if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
      aapt2 compile --dir "$x/res" -o "$T/res-zip/$name.zip"
    fi
    touch "$x/.done"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ -f "$T/res-zip/$name.zip" ] && extra+=("$pkg")
  [ -f "$T/res-zip/$name.zip" ] && libzips+=(-R "$T/res-zip/$name.zip")
done

# The ids that the first commit's R classes hold, for aapt2's --stable-ids.
ids=$T/stable-ids.txt
awk -v pkg="$APP_PKG" '
  /public static final class [a-z]+ *\{/ { match($0, /class [a-z]+/); type = substr($0, RSTART + 6, RLENGTH - 6); next }
  type != "" && type != "styleable" && /public static int [A-Za-z0-9_]+ *= *[0-9]+/ {
    line = $0; sub(/.*public static int /, "", line); split(line, kv, /[ =;]+/)
    name = kv[1]; if (type == "style") gsub(/_/, ".", name)
    printf "%s:%s/%s = 0x%08x\n", pkg, type, name, kv[2]
  }' "$ROOT/src/main/java/com/melmenex/appyhome/oriens/R.java" "$ROOT/src/main/java/tech/alrara/webviewsdk/R.java" | sort -u > "$ids.all"
# One line a resource: where both R classes name a resource, the app's R.java wins.
awk -F' = ' '!seen[$1]++' "$ids.all" > "$ids"

rm -f "$T/res-zip/app.zip"
aapt2 compile --dir "$ROOT/src/main/res" -o "$T/res-zip/app.zip"
assets=()
[ -d "$ROOT/src/main/assets" ] && assets=(-A "$ROOT/src/main/assets")
rm -rf "$T/gen-r"; mkdir -p "$T/gen-r"
aapt2 link -I "$FRAMEWORK_RES" --manifest "$ROOT/src/main/AndroidManifest.xml" --auto-add-overlay \
  "${libzips[@]}" "$T/res-zip/app.zip" "${assets[@]}" --java "$T/gen-r" \
  --extra-packages "$(IFS=:; echo "${extra[*]}")" --stable-ids "$ids" -o "$T/app.apk"
# The app's and webviewsdk's R classes are the first commit's own; the libraries' come from aapt2.
rm -rf "$T/gen-r/com/melmenex/appyhome/oriens/R.java" "$T/gen-r/tech/alrara/webviewsdk/R.java"
rm -rf "$T/generated-sources/r"; cp -r "$T/gen-r" "$T/generated-sources/r"

mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/app.apk
android_custom_package=$APP_PKG
PROPS
