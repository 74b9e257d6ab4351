#!/usr/bin/env bash
# Run by the build (pom.xml): unpacks the AARs that Maven copied into target/aar and target/aar-test
# (their classes into target/classes and target/test-classes), then runs Debian's aapt over the
# app's resources and theirs, giving R.java in target/r and target/resources.ap_ for Robolectric.
set -e
cd "$(dirname "$0")/target"
mkdir -p classes test-classes r x
res=(-S ../src/main/res) pkgs=()
for a in aar/*.aar aar-test/*.aar; do
  d=x/$(basename "$a" .aar) out=classes
  [[ $a == aar-test/* ]] && out=test-classes
  rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "../../$a")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -f "$j" ] || (cd $out && jar xf "../$j"); done
  [ ! -d "$d/res" ] || res+=(-S "$d/res")
  [ ! -d "$d/assets" ] || res+=(-A "$d/assets")
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
done
# Kotlin 1.7 can't read the module file of the newer Kotlin that built androidx.test's monitor
rm -f test-classes/META-INF/*.kotlin_module
# aapt v1 refuses a format on an attribute that only refers to an android: one
find x -path '*/res/values*' -name '*.xml' -exec sed -i 's/<attr format="[a-z|]*" name="android:/<attr name="android:/g' {} +
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -J r \
  -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_ \
  --custom-package com.solmerix.app --extra-packages "$(IFS=:; echo "${pkgs[*]}")" "${res[@]}"
