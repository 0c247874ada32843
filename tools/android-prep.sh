#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run by exec-maven-plugin in generate-sources:
#  1. unpack each AAR (listed by maven-dependency-plugin:build-classpath in target/aar/{main,test}.cp);
#     its classes.jar (+ libs/*.jar) go into target/classes (main) or target/test-classes (test-only),
#     so that kotlinc, javac and surefire all see them;
#  2. aapt (Debian's aapt 1, linked against Debian's framework-res.apk) compiles src/main/res + every
#     AAR's res and a test manifest (the app's + test-only libraries' components) into
#     target/resources.ap_, and writes R.java for the app and for every AAR package that has R.txt
#     symbols (--extra-packages) into target/generated-sources/aapt (test-only ones: generated-test-sources);
#  3. writes com/android/tools/test_config.properties (Robolectric reads it from the test class path).
# Usage: android-prep.sh BASEDIR BUILD_DIR FRAMEWORK_RES_APK
set -euo pipefail
BASE=$1
OUT=$2
FRAMEWORK=$3
AAR=$OUT/aar
GEN=$OUT/generated-sources/aapt
TEST_GEN=$OUT/generated-test-sources/aapt
CLASSES=$OUT/classes
TEST_CLASSES=$OUT/test-classes
MANIFEST=$BASE/src/main/AndroidManifest.xml
APK=$OUT/resources.ap_

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }

# Skip all of it when nothing it reads has changed since the last run.
STAMP=$AAR/.stamp
sum=$( { cat "$AAR/main.cp" "$AAR/test.cp" "$0" "$MANIFEST"; find "$BASE/src/main/res" "$BASE/src/main/assets" -type f -printf '%p %s %T@\n' 2>/dev/null | sort; } | md5sum | cut -d' ' -f1)
if [ -f "$STAMP" ] && [ "$(cat "$STAMP")" = "$sum" ] && [ -f "$APK" ] && [ -d "$GEN" ] \
   && [ -f "$TEST_CLASSES/com/android/tools/test_config.properties" ] && [ -f "$CLASSES/.aar-classes" ]; then
  echo "android-prep: up to date"
  exit 0
fi

split_cp() { tr ':' '\n' < "$1" | grep -v '^$' || true; }
mapfile -t MAIN < <(split_cp "$AAR/main.cp")
mapfile -t ALL < <(split_cp "$AAR/test.cp")
declare -A IS_MAIN=()
for f in "${MAIN[@]}"; do IS_MAIN[$f]=1; done

# Unpack one AAR; print its directory.
unpack() {
  local f=$1 key d
  # .../<group last segment>/<artifact>/<version>/<artifact>-<version>.aar -> group.artifact-version
  key=$(echo "$f" | awk -F/ '{print $(NF-3)"."$(NF-2)"-"$(NF-1)}')
  d=$AAR/$key
  rm -rf "$d"
  mkdir -p "$d"
  unzip -qq -o "$f" -d "$d"
  echo "$d"
}

# Copy a jar's classes into a class directory; keep every META-INF/*.kotlin_module (Kotlin needs them to
# find top-level functions) by giving each a unique name, and append META-INF/services files.
add_jar() {
  local jar=$1 dest=$2 key=$3 tmp
  tmp=$(mktemp -d)
  unzip -qq -o "$jar" -d "$tmp"
  rm -f "$tmp"/META-INF/MANIFEST.MF "$tmp"/META-INF/*.SF "$tmp"/META-INF/*.RSA "$tmp"/META-INF/*.DSA
  if [ -d "$tmp/META-INF" ]; then
    for m in "$tmp"/META-INF/*.kotlin_module; do
      [ -e "$m" ] && mv "$m" "$tmp/META-INF/$key-$(basename "$m")"
    done
    if [ -d "$tmp/META-INF/services" ]; then
      mkdir -p "$dest/META-INF/services"
      for s in "$tmp"/META-INF/services/*; do
        [ -f "$s" ] || continue
        { cat "$s"; echo; } >> "$dest/META-INF/services/$(basename "$s")"
      done
      rm -rf "$tmp/META-INF/services"
    fi
  fi
  mkdir -p "$dest"
  cp -r "$tmp"/. "$dest"/
  rm -rf "$tmp"
}

# AARs are built with aapt2 against a newer SDK; Debian's aapt is aapt1 and its framework-res.apk is
# Android 10 (API 29).  So: rewrite the short form <id name="x"/>, which aapt1 does not know, and drop
# references to android: attributes that API 29 lacks (android:lStar in androidx.core), remembering
# them in $AAR/dropped-attrs.txt.
FW_ATTRS=$AAR/framework-attrs.txt
aapt dump resources "$FRAMEWORK" | sed -n -E 's#^ *spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+):.*#\1#p' \
  | sort -u > "$FW_ATTRS"
: > "$AAR/dropped-attrs.txt"
aapt2_to_aapt1() {
  local files used x
  mapfile -t files < <(find "$1" -path '*/values*' -name '*.xml')
  [ ${#files[@]} -gt 0 ] || return 0
  sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' "${files[@]}"
  used=$(grep -hoE '<(attr|item) name="android:[A-Za-z0-9_]+"' "${files[@]}" | sed -E 's/.*android:([^"]+)"/\1/' | sort -u || true)
  for x in $(comm -23 <(echo "$used" | grep -v '^$' || true) "$FW_ATTRS"); do
    sed -i -E "/<attr name=\"android:$x\"[^>]*\/>/d; /<item name=\"android:$x\">.*<\/item>/d" "${files[@]}"
    echo "$x" >> "$AAR/dropped-attrs.txt"
  done
}

# Start from empty class directories: the compile phases that follow refill them.
rm -rf "$CLASSES" "$TEST_CLASSES"
mkdir -p "$CLASSES" "$TEST_CLASSES"
: > "$AAR/test-components.xml"
RES_ARGS=()
PKGS=()
TEST_PKGS=()
for f in "${ALL[@]}"; do
  d=$(unpack "$f")
  key=$(basename "$d")
  if [ -n "${IS_MAIN[$f]:-}" ]; then dest=$CLASSES; else dest=$TEST_CLASSES; fi
  [ -f "$d/classes.jar" ] && add_jar "$d/classes.jar" "$dest" "$key"
  for lib in "$d"/libs/*.jar; do [ -f "$lib" ] && add_jar "$lib" "$dest" "$key"; done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2_to_aapt1 "$d/res"
    RES_ARGS+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ] && [ -n "$pkg" ]; then
    if [ -n "${IS_MAIN[$f]:-}" ]; then PKGS+=("$pkg"); else TEST_PKGS+=("$pkg"); fi
  fi
  # Test-only libraries' components (ui-test-manifest declares androidx.activity.ComponentActivity,
  # which createComposeRule() launches) are added to the manifest that Robolectric reads.
  if [ -z "${IS_MAIN[$f]:-}" ] && grep -q '<application' "$d/AndroidManifest.xml" 2>/dev/null; then
    sed -n '/<application/,/<\/application>/p' "$d/AndroidManifest.xml" | sed '1d;$d' >> "$AAR/test-components.xml"
  fi
done
touch "$CLASSES/.aar-classes"

# The manifest for the tests: the app's, plus the components of test-only libraries.  Robolectric
# (binary resources) reads the compiled manifest inside the resource APK, so aapt links this one.
PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
TEST_MANIFEST=$AAR/AndroidManifest.xml
sed "s/\${applicationId}/$PKG/g" "$AAR/test-components.xml" > "$AAR/test-components.tmp"
awk -v f="$AAR/test-components.tmp" '/<\/application>/ { while ((getline l < f) > 0) print l } { print }' \
  "$MANIFEST" > "$TEST_MANIFEST"
rm -f "$AAR/test-components.tmp"

# aapt: the app's res first (it wins), the libraries' res as overlays.
rm -rf "$GEN" "$TEST_GEN"
mkdir -p "$GEN" "$TEST_GEN"
APP_RES=()
[ -d "$BASE/src/main/res" ] && APP_RES=(-S "$BASE/src/main/res")
# The app's assets (licences/*.txt): aapt packs them into the resource APK, where Robolectric's AssetManager reads them.
[ -d "$BASE/src/main/assets" ] && APP_RES+=(-A "$BASE/src/main/assets")
EXTRA=$(printf '%s\n' "${PKGS[@]}" "${TEST_PKGS[@]}" | grep -v '^$' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$TEST_MANIFEST" \
  -I "$FRAMEWORK" \
  "${APP_RES[@]}" "${RES_ARGS[@]}" \
  -J "$GEN" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$APK"

# A styleable index for a dropped android:X (say ColorStateListItem_android_lStar) is still read by the
# library's code: alias it to the library's own attribute X of the same styleable, when there is one.
for x in $(sort -u "$AAR/dropped-attrs.txt"); do
  find "$GEN" -name R.java -print0 | xargs -0 -r sed -i -E \
    "s/^([[:space:]]*public static (final )?int )([A-Za-z0-9_]+)_$x( = [0-9]+;)/&\n\1\3_android_$x\4/"
done

# The app's own R stays the hand-written src/main/java/.../R.java: res/values/public.xml pins each of its
# ids, so the compiled table agrees with it; aapt's copy would be a duplicate class.
rm -f "$GEN/${PKG//.//}/R.java"

# R classes of test-only libraries go to the test sources.
for pkg in $(printf '%s\n' "${TEST_PKGS[@]}" | grep -v '^$' | sort -u); do
  printf '%s\n' "${PKGS[@]}" | grep -qx "$pkg" && continue
  rel=${pkg//.//}
  mkdir -p "$TEST_GEN/$rel"
  mv "$GEN/$rel/R.java" "$TEST_GEN/$rel/R.java"
done

# Robolectric: manifest, resource APK and package without the Android Gradle plugin.
mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$TEST_MANIFEST
android_resource_apk=$APK
android_custom_package=$PKG
EOF
echo "$sum" > "$STAMP"
echo "android-prep: ${#ALL[@]} AARs (${#MAIN[@]} main), $(( ${#RES_ARGS[@]} / 2 )) res dirs, R for $PKG + ${#PKGS[@]} packages"
