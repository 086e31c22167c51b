#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources.
#   $1 project basedir   $2 build directory (target)   $3 file written by
#   dependency:build-classpath (includeTypes=aar): the AAR paths, ':'-separated,
#   in Maven's dependency order (direct dependencies first).
# Does: unzip every AAR; extract classes.jar + libs/*.jar into target/classes;
# collect res/ folders, assets and package names; run Debian's aapt 10 to build
# target/android/resources.ap_ and R.java for the app and every library package.
set -euo pipefail
BASE=$1
OUT=$2
AARLIST=$3
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
# Debian's framework-res is API 29: skip -v30+ resource folders (values-v31 etc.
# use API 31 attrs and colors). Set ANDROID_MAX_RES_VERSION= (empty) when
# ANDROID_FRAMEWORK_RES points at a newer framework (android-all 14 jar).
MAX_RES=${ANDROID_MAX_RES_VERSION-29}
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)

A=$OUT/android
CLASSES=$OUT/classes
GEN=$OUT/generated-sources/r
mkdir -p "$A/aars" "$CLASSES" "$GEN"
rm -rf "$A/assets" "$A/res-filtered" "$A/symbols"
mkdir -p "$A/assets" "$A/res-filtered" "$A/symbols"
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$A/assets/"

command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

IFS=: read -r -a AARS < <(tr -d "\n" < "$AARLIST") || true
res_args=(-S "$BASE/src/main/res")
pkgs=()
declare -A seen_pkg=()
n=0
for aar in "${AARS[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  d=$A/aars/$name
  if [ ! -f "$d/.unzipped" ] || [ "$aar" -nt "$d/.unzipped" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    touch "$d/.unzipped"
  fi
  n=$((n+1))
  # (a) classes: classes.jar and libs/*.jar, straight into target/classes
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    # unzip exits 11 when an -x pattern matches nothing: not an error here
    unzip -qq -o "$j" -d "$CLASSES" -x 'META-INF/MANIFEST.MF' 'META-INF/services/*' 2>/dev/null || [ $? -eq 11 ]
    # merge (not overwrite) java.util.ServiceLoader files
    for s in $(unzip -Z1 "$j" 'META-INF/services/*' 2>/dev/null | grep -v '/$' || true); do
      mkdir -p "$CLASSES/META-INF/services"
      unzip -p "$j" "$s" >> "$CLASSES/$s"; echo >> "$CLASSES/$s"
    done
  done
  # (b) resources, assets and package name
  if [ -d "$d/assets" ]; then cp -rn "$d/assets/." "$A/assets/"; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    fr=$A/res-filtered/$name
    cp -r "$d/res" "$fr"
    bash "$BASE/build/filter-res.sh" "$fr"
    res_args+=(-S "$fr")
  fi
  # the library's R class gets the fields listed in its own R.txt
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ]; then
      [ -n "${seen_pkg[$pkg]:-}" ] || pkgs+=("$pkg")
      seen_pkg[$pkg]=1
      cat "$d/R.txt" >> "$A/symbols/$pkg.txt"
    fi
  fi
done
# two AARs with the same META-INF/*.kotlin_module would hide one library's
# top-level functions from kotlinc: say so
for aar in "${AARS[@]}"; do
  [ -f "$A/aars/$(basename "$aar" .aar)/classes.jar" ] && unzip -Z1 "$A/aars/$(basename "$aar" .aar)/classes.jar" 'META-INF/*.kotlin_module' 2>/dev/null || true
done | sort | uniq -d | sed 's/^/prepare-android: WARNING: kotlin_module in more than one AAR: /' >&2
# de-duplicate ServiceLoader entries
if [ -d "$CLASSES/META-INF/services" ]; then
  for f in "$CLASSES"/META-INF/services/*; do awk 'NF && !seen[$0]++' "$f" > "$f.tmp" && mv "$f.tmp" "$f"; done
fi

# framework attributes newer than Debian's API-29 framework-res (android:lStar):
# a second "android" package built by aapt -x, given as an extra -I
aapt package -f -x -M "$BASE/build/framework-ext/AndroidManifest.xml" \
  -S "$BASE/build/framework-ext/res" -F "$A/framework-ext.apk"

cp "$BASE/src/main/AndroidManifest.xml" "$A/AndroidManifest.xml"
echo "prepare-android: $n AARs, $(( ${#res_args[@]} / 2 )) res folders, ${#pkgs[@]} library R classes"
rm -rf "$A/aapt-r"; mkdir -p "$A/aapt-r"
aapt package -f -m --auto-add-overlay --no-version-vectors ${MAX_RES:+--max-res-version "$MAX_RES"} \
  -M "$A/AndroidManifest.xml" \
  -I "$FRAMEWORK" -I "$A/framework-ext.apk" \
  "${res_args[@]}" \
  -A "$A/assets" \
  -J "$A/aapt-r" \
  --output-text-symbols "$A" \
  -F "$A/resources.ap_" 2> "$A/aapt.log" || { grep -v '^ResourceType W' "$A/aapt.log" >&2; exit 1; }
grep -v -e "^ResourceType W" -e "^max res" -e "^$" -e "Package not found for resource #0101" "$A/aapt.log" >&2 || true

# R classes: aapt's own R.java carries javadoc for every field and, with
# --extra-packages, ALL symbols in every package (166 MB for 65 packages).
# Instead write compact R.java files from R.txt: the app's with every symbol,
# each library's with just the fields listed in its AAR's R.txt.
rm -rf "$GEN"; mkdir -p "$GEN"
gen_r() { mkdir -p "$GEN/${1//.//}"; awk -v pkg="$1" -f "$BASE/build/gen-r.awk" "$A/R.txt" "$2" > "$GEN/${1//.//}/R.java"; }
gen_r "$APP_PKG" "$A/R.txt"
# the scanner module shares the app's resources (its given R numbers equal the app's)
gen_r "$APP_PKG.cortexscanner" "$A/R.txt"
for pkg in "${pkgs[@]}"; do gen_r "$pkg" "$A/symbols/$pkg.txt"; done
echo "prepare-android: wrote $A/resources.ap_ and R.java for $APP_PKG + ${#pkgs[@]} library packages ($(du -sh "$GEN" | cut -f1))"
