#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources.
#   $1 project basedir   $2 output folder (the build's source root)
# Copies every .kt and .java file of src/main/java into $2, except the paths listed in
# build/excluded-sources.txt (one a line, relative to the project root; a folder ends in /;
# '#' starts a comment: each line says why the file stays out of the build).
set -euo pipefail
BASE=$1
OUT=$2
LIST=$BASE/build/excluded-sources.txt
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$BASE"
sed 's/#.*//; s/^[[:space:]]*//; s/[[:space:]]*$//' "$LIST" | grep -v '^$' > "$OUT.list" || true
find src/main/java -type f \( -name '*.kt' -o -name '*.java' \) | sort |
  awk 'FILENAME == ARGV[1] { if ($0 ~ /\/$/) dirs[++n] = $0; else skip[$0] = 1; next }
       { if ($0 in skip) next; for (i = 1; i <= n; i++) if (index($0, dirs[i]) == 1) next; print substr($0, 15) }' "$OUT.list" - > "$OUT.files"
tar -C src/main/java -cf - -T "$OUT.files" | tar -C "$OUT" -xf -
# stubs/ is compiled as it is, from a copy under target/generated-sources (where gaps.py sees it too)
rm -rf "$(dirname "$OUT")/generated-sources/stubs"; mkdir -p "$(dirname "$OUT")/generated-sources"
cp -r "$BASE/stubs" "$(dirname "$OUT")/generated-sources/stubs"
echo "select-sources: $(wc -l < "$OUT.files") files in the build, $(wc -l < "$OUT.list") entries left out"
