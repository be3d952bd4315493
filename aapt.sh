#!/bin/sh
# Run by Maven in generate-sources, after dependency:copy-dependencies copied every AAR
# to target/aar/<scope>/. For each AAR: classes.jar is unzipped into target/classes
# (target/test-classes for test-scope AARs) so javac and surefire see it; its res/ and
# manifest package go to Debian's aapt, which writes target/resources.ap_ (resources.arsc,
# binary manifest, assets) and R.java for the app and every library package.
set -eu
cd "$(dirname "$0")"
T=target
res=""
pkgs=""
for aar in $T/aar/*/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && unzip -qo "$aar" -d "$d"
  case "$aar" in
    $T/aar/test/*) unzip -qo "$d/classes.jar" -d $T/test-classes ;;
    *) unzip -qo "$d/classes.jar" -d $T/classes
       if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
       pkgs="$pkgs $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")" ;;
  esac
done
pkgs=$(echo $pkgs | tr ' ' '\n' | sort -u | paste -sd: -)
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$pkgs" \
  -J $T/generated-sources/r -F $T/resources.ap_
