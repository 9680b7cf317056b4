#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): puts each AAR's classes on the class path, makes the
# packaged database from its SQL file, links the app's and the libraries' resources with Debian's
# aapt into target/app-res.apk, and compiles R for the app and for each library package.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aar-x $T/r $T/assets $T/r-lib

# Each AAR is unzipped once; its jars go into target/classes (META-INF kept for Kotlin's modules).
for aar in $T/aar/*.aar; do
  dir=$T/aar-x/$(basename "$aar" .aar)
  [ -d "$dir" ] && continue
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes
  done
  if [ -d "$dir/res" ]; then
    # aapt 10 rejects a few newer forms in library resources.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[ ]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]+")[ ]+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]+)">([^<]*%)</dimen>#<item name="\1" type="dimen">\2</item>#g' {} +
    find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
done

# The packaged database, made from its readable SQL.
rm -rf $T/assets && mkdir -p $T/assets
cp -r src/main/assets/. $T/assets/
sqlite3 $T/assets/db_permi_20210129_v6.db < src/main/sql/db_permi_20210129_v6.sql

# The app's res comes first: with -S the first folder wins.
res=(-S src/main/res)
for d in $T/aar-x/*/res; do [ -d "$d" ] && res+=(-S "$d"); done
rm -rf $T/r && mkdir -p $T/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK "${res[@]}" \
  -A $T/assets -J $T/r --output-text-symbols $T/r -F $T/app-res.apk

# Library bytecode reads its own R: one per package, holding the symbols its R.txt lists, with the
# ids of the linked app.
rm -rf $T/r-lib && mkdir -p $T/r-lib
for dir in $T/aar-x/*; do
  [ -s "$dir/R.txt" ] || continue
  pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  cat "$dir/R.txt" >> "$T/r-lib/$pkg.txt"
done
for list in $T/r-lib/*.txt; do
  pkg=$(basename "$list" .txt)
  out=$T/r/${pkg//.//}/R.java
  mkdir -p "$(dirname "$out")"
  sort -u "$list" | awk -v pkg="$pkg" '
    NR == FNR { key = $2 " " $3; $1 = $2 = $3 = ""; ids[key] = substr($0, 4); next }
    { key = $2 " " $3; if (key in ids) { types[$2] = 1; lines[$2] = lines[$2] sprintf("    public static final %s %s = %s;\n", $1, $3, ids[key]) } }
    END {
      printf "package %s;\n\npublic final class R {\n", pkg
      for (t in types) printf "  public static final class %s {\n%s  }\n", t, lines[t]
      print "}"
    }' $T/r/R.txt - > "$out"
done
find $T/r -name R.java > $T/r-sources.txt
javac -nowarn -encoding UTF-8 -d $T/classes @$T/r-sources.txt
