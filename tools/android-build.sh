#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run by exec-maven-plugin.
#   classes   AARS_DIR OUT_DIR    unpack every AAR's classes.jar and libs/*.jar into OUT_DIR
#   resources (see below)         aapt: resources.ap_, R ids pinned to the checked-in R.java, library R classes
set -euo pipefail

cmd=${1:?command}; shift

unpack_classes() {
  local aars=$1 out=$2 tmp
  mkdir -p "$out"
  tmp=$(mktemp -d)
  for aar in "$aars"/*.aar; do
    [ -e "$aar" ] || continue
    rm -rf "$tmp"/*
    unzip -qo "$aar" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
    for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
      [ -e "$jar" ] || continue
      unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' -d "$out"
    done
  done
  rm -rf "$tmp"
}

# A copy of each AAR's res/, R.txt, manifest and assets, with three rewrites that aapt2 accepts and aapt v1 does not:
# <id name=".."/> becomes <item type="id" name=".."/>; format= is dropped from android: attributes in a
# declare-styleable; every @+id of the AAR's layouts is declared in values (aapt v1 rejects @id/x before @+id/x).
prepare_aar() {
  local aar=$1 dir=$2
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -qo "$aar" 'res/*' 'R.txt' 'AndroidManifest.xml' 'assets/*' -d "$dir" 2>/dev/null || true
  [ -d "$dir/res" ] || return 0
  find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
    -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g'
  local ids
  ids=$(grep -rhoE '@\+id/[A-Za-z0-9_]+' "$dir/res" 2>/dev/null | sed 's#@+id/##' | sort -u || true)
  if [ -n "$ids" ]; then
    mkdir -p "$dir/res/values"
    { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
      for id in $ids; do echo "  <item type=\"id\" name=\"$id\"/>"; done
      echo '</resources>'; } > "$dir/res/values/aar-declared-ids.xml"
  fi
}

# values/r-java-public.xml: one <public> per int field of R.java (styleable skipped) and every id declared,
# with the type bytes of attr (0x7f03 in R.java) and anim (0x7f01) exchanged, because aapt v1 needs attr first.
public_xml() {
  awk '
    /public static final class [a-z]+ *\{/ { t = $5; next }
    t != "" && t != "styleable" && /public static int [A-Za-z0-9_]+ *= *-?[0-9]+;/ {
      line = $0; sub(/.*public static int /, "", line)
      name = line; sub(/ *=.*/, "", name)
      val = line; sub(/.*= */, "", val); sub(/;.*/, "", val)
      v = val + 0; if (v < 0) v += 4294967296
      ty = int(v / 65536) % 256
      if (ty == 1) v += 2 * 65536; else if (ty == 3) v -= 2 * 65536
      printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", t, name, v
      if (t == "id") printf "  <item type=\"id\" name=\"%s\"/>\n", name
    }' "$1"
}

# resources SRC_MAIN STUBS_RES STUB_PACKAGES AARS_DIR TARGET AAPT ANDROID_JAR
resources() {
  local main=$1 stubs_res=$2 stub_pkgs=$3 aars=$4 target=$5 aapt=$6 android_jar=$7
  local out=$target/android rjava=$main/java/com/melmevan/cloudphone/R.java
  local gen=$target/generated-sources/android-r cfg=$target/generated-test-resources/android/com/android/tools
  if [ ! -f "$main/AndroidManifest.xml" ]; then
    echo "android-build.sh: no $main/AndroidManifest.xml yet, resource step skipped"; return 0
  fi
  local stamp
  stamp=$( { ls -l --time-style=+%s "$aars"; find "$main/AndroidManifest.xml" "$main/res" "$main/assets" "$stubs_res" "$rjava" \
             "$0" "$(dirname "$0")/ResIdSwap.java" -type f -printf '%p %s %T@\n' 2>/dev/null; echo "$stub_pkgs"; } | md5sum | cut -d' ' -f1)
  if [ -f "$out/stamp" ] && [ "$(cat "$out/stamp")" = "$stamp" ] && [ -f "$out/resources.ap_" ]; then
    echo "android-build.sh: resources up to date"; return 0
  fi
  rm -rf "$out" "$gen" "$cfg"; mkdir -p "$out/aar" "$out/aapt-r" "$gen" "$cfg"

  local args=() aar dir
  cp -r "$main/res" "$out/res"
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'; public_xml "$rjava"; echo '</resources>'; } \
    > "$out/res/values/r-java-public.xml"
  args+=(-S "$out/res")
  if [ -d "$stubs_res" ]; then
    args+=(-S "$stubs_res")
    mkdir -p "$out/stubs-r"
    # the symbols of stubs/res alone (the app's manifest names app resources, so a bare one is used)
    echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="stubs.res"/>' \
      > "$out/stubs-r/AndroidManifest.xml"
    "$aapt" package -f -m -M "$out/stubs-r/AndroidManifest.xml" -I "$android_jar" -S "$stubs_res" -J "$out/stubs-r" \
      --output-text-symbols "$out/stubs-r" > /dev/null
  fi
  for aar in $(ls "$aars"/*.aar 2>/dev/null | sort); do
    dir=$out/aar/$(basename "$aar" .aar)
    prepare_aar "$aar" "$dir"
    [ -d "$dir/res" ] && args+=(-S "$dir/res")
  done
  [ -d "$main/assets" ] && args+=(-A "$main/assets")
  "$aapt" package -f --auto-add-overlay -M "$main/AndroidManifest.xml" -I "$android_jar" "${args[@]}" \
    -F "$out/resources.ap_" -J "$out/aapt-r" --output-text-symbols "$out"

  java "$(dirname "$0")/ResIdSwap.java" "$out/resources.ap_" 1 3
  sed -i -E -e 's/0x7f01([0-9a-f]{4})/0x7fXX\1/g' -e 's/0x7f03([0-9a-f]{4})/0x7f01\1/g' -e 's/0x7fXX([0-9a-f]{4})/0x7f03\1/g' "$out/R.txt"

  # every id of the checked-in R.java must be the one in the final table
  awk '
    FNR == NR { if ($1 == "int" && $2 != "styleable") want[$2 "/" $3] = $4; next }
    /public static final class [a-z]+ *\{/ { t = $5; next }
    t != "" && t != "styleable" && /public static int [A-Za-z0-9_]+ *= *-?[0-9]+;/ {
      line = $0; sub(/.*public static int /, "", line)
      name = line; sub(/ *=.*/, "", name); val = line; sub(/.*= */, "", val); sub(/;.*/, "", val)
      have = sprintf("0x%08x", val + 0)
      if (!((t "/" name) in want)) { print "R.java " t "/" name ": not in the resource table"; bad++ }
      else if (want[t "/" name] != have) { print "R.java " t "/" name ": " have ", table " want[t "/" name]; bad++ }
    }
    END { if (bad) exit 1 }' "$out/R.txt" "$rjava" \
    || { echo "android-build.sh: R.java ids differ from the resource table" >&2; exit 1; }

  # an R class per library package: the symbols of its own R.txt, with the values of the merged table
  local pkg list=()
  for dir in "$out"/aar/*; do
    [ -f "$dir/R.txt" ] && [ -f "$dir/AndroidManifest.xml" ] || continue
    pkg=$(grep -oE 'package="[^"]+"' "$dir/AndroidManifest.xml" | head -1 | sed 's/package="//; s/"//')
    [ -n "$pkg" ] && list+=("$pkg=$dir/R.txt")
  done
  for pkg in $stub_pkgs; do
    [ -f "$out/stubs-r/R.txt" ] && list+=("$pkg=$out/stubs-r/R.txt")
  done
  printf '%s\n' "${list[@]}" | awk -F= -v gen="$gen" -v merged="$out/R.txt" '
    BEGIN {
      while ((getline l < merged) > 0) { split(l, f, " "); key = f[2] "/" f[3]; v = l; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[key] = v; arr[key] = (f[1] == "int[]") }
    }
    { pkg = $1; while ((getline l < $2) > 0) { split(l, f, " "); key = f[2] "/" f[3]; if (key in val) syms[pkg, key] = 1 }; close($2); pkgs[pkg] = 1 }
    END {
      for (p in pkgs) {
        path = p; gsub(/\./, "/", path); system("mkdir -p " gen "/" path)
        file = gen "/" path "/R.java"
        print "package " p ";\n\npublic final class R {\n  private R() {}" > file
        n = split("anim animator array attr bool color dimen drawable font fraction id integer interpolator layout menu mipmap plurals raw string style styleable transition xml", types, " ")
        for (i = 1; i <= n; i++) {
          body = ""
          for (k in val) { split(k, kk, "/"); if (kk[1] != types[i] || !((p, k) in syms)) continue
            v = val[k]; if (arr[k]) { gsub(/[{}]/, "", v); v = "{" v "}"; body = body "    public static final int[] " kk[2] " = " v ";\n" }
            else body = body "    public static final int " kk[2] " = " v ";\n" }
          if (body != "") print "  public static final class " types[i] " {\n    private " types[i] "() {}\n" body "  }" > file
        }
        print "}" > file; close(file)
      }
    }'

  { echo "android_merged_manifest=$(realpath "$main/AndroidManifest.xml")"
    echo "android_resource_apk=$(realpath "$out/resources.ap_")"
    echo "android_custom_package=com.melmevan.cloudphone"; } > "$cfg/test_config.properties"
  echo "$stamp" > "$out/stamp"
  echo "android-build.sh: $out/resources.ap_ written; every id of R.java matches the resource table"
}

case "$cmd" in
  classes) unpack_classes "$@" ;;
  resources) resources "$@" ;;
  *) echo "android-build.sh: unknown command $cmd" >&2; exit 2 ;;
esac
