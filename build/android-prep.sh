#!/bin/bash
# Does for Maven what the Android build would: jetifies two AARs, puts every AAR's classes on the class path,
# links the app's and the libraries' resources with Debian's aapt (v1) into R and target/app.ap_, and tells
# Robolectric where they are. Args: target dir, project dir, app package, jetifier class path.
set -euo pipefail
trap 'echo "android-prep.sh failed at line $LINENO" >&2' ERR
T=$1; B=$2; PKG=$3; JCP=$4
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
export LC_ALL=C

inputs() { ls -l "$T/aar-files" "$T/test-aar-files"; cat "$B/src/main/AndroidManifest.xml" "$0"; find "$B/src/main/res" "$B/src/main/assets" -type f -exec md5sum {} + 2>/dev/null | sort || true; }
STAMP=$(inputs | md5sum | cut -d' ' -f1)
if [ -f "$T/android-prep.stamp" ] && [ "$(cat "$T/android-prep.stamp")" = "$STAMP" ] && [ -f "$T/app.ap_" ]; then
  mkdir -p "$T/test-classes/com/android/tools" && cp "$T/test_config.properties" "$T/test-classes/com/android/tools/"
  exit 0
fi
rm -rf "$T/aars" "$T/test-aars" "$T/res-libs" "$T/generated-sources/r"
mkdir -p "$T/aars" "$T/test-aars" "$T/res-libs" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools" "$T/jetified"

# 1. Jetify the AARs that still name android.support classes.
for f in "$T"/aar-files/dagger-android-support-*.aar "$T"/aar-files/multipicker-*.aar; do
  [ -f "$f" ] || continue
  java -cp "$JCP" "$B/build/Jetify.java" "$f" "$T/jetified/$(basename "$f")" >/dev/null
  cp "$T/jetified/$(basename "$f")" "$f"
done

# 2. Unpack the AARs; their classes go to target/classes (test AARs to target/test-classes).
for f in "$T"/aar-files/*.aar; do d="$T/aars/$(basename "$f" .aar)"; mkdir -p "$d"; unzip -qo "$f" -d "$d"; done
for f in "$T"/test-aar-files/*.aar; do [ -f "$T/aar-files/$(basename "$f")" ] && continue; d="$T/test-aars/$(basename "$f" .aar)"; mkdir -p "$d"; unzip -qo "$f" -d "$d"; done
for j in "$T"/aars/*/classes.jar "$T"/aars/*/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
for j in "$T"/test-aars/*/classes.jar "$T"/test-aars/*/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/test-classes"; done

# 3. Copy each library's res and clean it so aapt1 links it (../shared/aapt1.md).
RES="$T/res-libs"; LIBS=()
for d in "$T"/aars/*; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  n=$(basename "$d"); cp -r "$d/res" "$RES/$n"; LIBS+=(-S "$RES/$n")
done
find "$RES" -mindepth 2 -maxdepth 2 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
find "$RES" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
  s{<id name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;
  s{<attr format="[^"]*" name="(android:[^"]*)"}{<attr name="$1"}g; s{<attr name="(android:[^"]*)" format="[^"]*"}{<attr name="$1"}g;
  s{<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>}{<item name="$1" type="dimen">$2</item>}g;
  s{<attr name="android:lStar"\s*/>}{<attr name="android_lStar" format="float"/>}g;'
find "$RES" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
perl -e 'for my $r (@ARGV) { my %m; for (glob "$r/values*/*.xml") { open my $h,"<",$_; local $/; my $t=<$h>;
    $m{$1}=$2 while $t =~ m{<macro name="([^"]+)">([^<]*)</macro>}g } next unless %m;
  for (1..5) { s{\@macro/(\w+)}{$m{$1}}g for values %m }
  for my $f (split /\n/, `find $r -name "*.xml"`) { open my $h,"<",$f; local $/; my $t=<$h>; close $h; my $o=$t;
    $t =~ s{\s*<macro name="[^"]+">[^<]*</macro>}{}g; $t =~ s{\@macro/(\w+)}{$m{$1} // die "no macro $1 in $f\n"}ge;
    if ($t ne $o) { open my $w,">",$f; print $w $t } } }' "$RES"/*

# 4. Link: the app's res first (aapt1: the first -S wins, the rest are overlays).
ASSETS=(); [ -d "$B/src/main/assets" ] && ASSETS=(-A "$B/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  -S "$B/src/main/res" "${LIBS[@]}" "${ASSETS[@]}" -J "$T/generated-sources/r" -F "$T/app.ap_"

# 5. The same R for each library package whose classes (or the app's sources) read their own R, and R2 for ButterKnife.
APP_R="$T/generated-sources/r/${PKG//.//}/R.java"
SRC_REFS=$(grep -rhoE '\b[a-z]\w*(\.\w+)*\.R\b' "$B/src" 2>/dev/null | sort -u || true)
CLASS_REFS=$(for j in "$T"/aars/*/classes.jar "$T"/aars/*/libs/*.jar; do [ -f "$j" ] && unzip -p "$j" '*.class' 2>/dev/null | grep -aoE '[A-Za-z0-9_/]+/R\$[a-z]+' || true; done | sed 's|/R\$.*||' | sort -u)
for m in "$T"/aars/*/AndroidManifest.xml; do
  p=$(grep -oE 'package="[^"]+"' "$m" | head -1 | cut -d'"' -f2); [ -n "$p" ] && [ "$p" != "$PKG" ] || continue
  if grep -qxF "${p//.//}" <<<"$CLASS_REFS" || grep -qxF "$p.R" <<<"$SRC_REFS"; then
    mkdir -p "$T/generated-sources/r/${p//.//}"
    sed "s/^package $PKG;/package $p;/" "$APP_R" > "$T/generated-sources/r/${p//.//}/R.java"
  fi
done
sed -e 's/public final class R {/public final class R2 {/' "$APP_R" > "$(dirname "$APP_R")/R2.java"

printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' "$T/app.ap_" \
  "$B/src/main/AndroidManifest.xml" "$PKG" > "$T/test_config.properties"
cp "$T/test_config.properties" "$T/test-classes/com/android/tools/"
echo "$STAMP" > "$T/android-prep.stamp"
