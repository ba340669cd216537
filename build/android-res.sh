#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has copied
# the AARs into target/aar (compile) and target/aar-test (test only):
#   1. unzips each AAR's classes.jar (and libs/*.jar) into target/classes (test AARs into
#      target/test-classes), so javac and surefire see them;
#   2. runs Debian's aapt: R.java for the app and every library package, and the resource
#      apk that Robolectric loads.
set -euo pipefail
BASE=$1
OUT=$2
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

command -v aapt >/dev/null && [ -f "$FRAMEWORK_RES" ] || {
  echo "android-res.sh: needs Debian's aapt and framework-res.apk: apt-get install -y aapt android-framework-res" >&2
  exit 1
}

unzip_jars() { # $1 = dir of AAR files, $2 = classes dir
  [ -d "$1" ] || return 0
  mkdir -p "$2"
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    rm -rf "${f%.aar}"; unzip -qo "$f" -d "${f%.aar}"
  done
  for aar in "$1"/*/; do
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
unzip_jars "$OUT/aar"      "$OUT/classes"
unzip_jars "$OUT/aar-test" "$OUT/test-classes"

RES_DIRS=(-S "$BASE/src/main/res")   # left-most -S wins when a name is defined twice
PKGS=()
for aar in "$OUT"/aar/*/; do
  if [ -d "${aar}res" ] && [ -n "$(ls -A "${aar}res")" ]; then RES_DIRS+=(-S "${aar}res"); fi
  if [ -s "${aar}R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${aar}AndroidManifest.xml" | head -n1)")
  fi
done
EXTRA_PACKAGES=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")

R_DIR="$OUT/generated-sources/r"
rm -rf "$R_DIR"; mkdir -p "$R_DIR"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${RES_DIRS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK_RES" \
  --extra-packages "$EXTRA_PACKAGES" \
  -J "$R_DIR" \
  -F "$OUT/app-resources.ap_"
